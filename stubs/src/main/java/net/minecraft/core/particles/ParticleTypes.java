// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType PORTAL = new SimpleParticleType("portal");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType EXPLOSION_EMITTER = new SimpleParticleType("explosion_emitter");
    public static final SimpleParticleType SONIC_BOOM = new SimpleParticleType("sonic_boom");
    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
}
