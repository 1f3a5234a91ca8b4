package game.military;

/**
 * Effect of a military technology: a type (stored in lower case), plus a
 * factor and an addition applied per level.
 */
public class MilitaryTechEffect {
    private String type;
    private float addPerLevel = 0.0f;
    private float multiplierPerLevel = 0.0f;

    public String getType(){
        return type;
    }
    /**
     * Example: start value 10, factor 0.1, addition 2 and level 3 give 10 × 1.3 + 3 × 2 = 19.
     * Level 0 returns the start value unchanged.
     */
    public float getValue(float startValue, float level) {
        return startValue * (1.0f + multiplierPerLevel * level)
                + level * addPerLevel;
    }
    public void setAddPerLevel(float value) {
        addPerLevel = value;
    }
    public void setFactorPerLevel(float value) {
        multiplierPerLevel = value;
    }

    public void setType(String value){
        // Types are kept lower case, so comparisons against getType must use lower case. A null
        // value throws.
        type = value.toLowerCase();
    }
}
