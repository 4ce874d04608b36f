// Stand-in for Minecraft's PermissionSet: a source's permission level.
package net.minecraft.server.permissions;

public record PermissionSet(int level) {
    public boolean hasPermission(Permission permission) { return level >= permission.level(); }
}
