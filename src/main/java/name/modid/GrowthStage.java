package name.modid;

public enum GrowthStage {


    /**
     * Arguments in order are scale, health multiplier, follow range bonus, strength amplifier,
     * explosion power and stomp flag. NONE keeps every value neutral: scale and health times 1, no
     * bonuses.
     */
    NONE(1.0f, 1.0f, 0, 0, 0, false),
    BIG(1.8f, 10.0f, 2, 2, 0, false),
    LARGE(3.0f, 100.0f, 6, 6, 3, true),
    SUB_TITAN(5.0f, 1000.0f, 12, 10, 6, true),
    TITAN(10.0f, 5000.0f, 20, 15, 8, true),
    ENDER_COLOSSUS(60.0f, 500000.0f, 50, 100, 25, true);

    public final float scale;
    public final float healthMultiplier;
    public final double followRangeBonus;
    public final int strengthAmplifier;
    public final float explosionPower;
    public final boolean hasStomp;

    private GrowthStage(float scale, float healthMultiplier, double followRangeBonus, int strengthAmplifier,
            float explosionPower, boolean hasStomp) {
        this.scale = scale;
        this.healthMultiplier = healthMultiplier;
        this.followRangeBonus = followRangeBonus;
        this.strengthAmplifier = strengthAmplifier;
        this.explosionPower = explosionPower;
        this.hasStomp = hasStomp;
    }

    /**
     * Advances one stage per call. ENDER_COLOSSUS returns itself, so repeated calls stop at the
     * last stage instead of running past the end.
     */
    public GrowthStage next() {
        return switch (this) {
            case NONE -> BIG;
            case BIG -> LARGE;
            case LARGE -> SUB_TITAN;
            case SUB_TITAN -> TITAN;
            case TITAN -> ENDER_COLOSSUS;
            case ENDER_COLOSSUS -> ENDER_COLOSSUS;
        };
    }
}
