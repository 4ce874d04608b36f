// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

/**
 * Unlike Minecraft, corners are not reordered into min and max.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public static AABB ofSize(Vec3 center, double x, double y, double z) {
        return new AABB(center.x - x / 2, center.y - y / 2, center.z - z / 2, center.x + x / 2, center.y + y / 2, center.z + z / 2);
    }

    public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }
}
