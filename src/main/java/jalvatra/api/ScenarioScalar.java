package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/**
 * Describes a scenario adjustment to an underlying with one of three methods of adjustment:
 * <ul>
 * <li>ABSOLUTE_OFFSET: adds a fixed value to underlying. For example, if underlying value is 1000, a 20 fixed amount gives 1020</li>
 * <li>PERCENTAGE_OFFSET: addsvalue as a percentage. For example, if underlying value is 1000, a 20 percent amount gives 1200</li>
 * <li>EXPLICIT_VALUE: replaces the underlying value with a specific amount</li>
 * </ul>
 */
@DontObfuscate
public class ScenarioScalar implements Cloneable {

    /**
     * A special value which indicates no adjustment should be made to the underlying amount
     */
    public final static ScenarioScalar NULL = new ScenarioScalar(ScenarioScalar$ScenarioType.ABSOLUTE_OFFSET, 0.0);

    private Double amount;
    private ScenarioScalar$ScenarioType scenarioType;

    /**
     * Constructor
     *
     * @param type adjustment type
     * @param sc   adjustment amount
     */
    public ScenarioScalar(final ScenarioScalar$ScenarioType type, final Double sc) {
        amount = null;
        scenarioType = null;
        scenarioType = type;
        amount = sc;
    }

    /**
     * Returns a copy of this scalar
     */
    @Override
    public ScenarioScalar clone() {
        // Double is immutable, so sharing amount still yields an independent copy.
        return new ScenarioScalar(scenarioType, amount);
    }

    /**
     * Accessor for adjustment amount
     *
     * @return adujstment amount
     */
    public Double getValue() {
        if (amount == null) {
            return 0.0;
        }

        // Percentages come back as fractions, so 20 gives 0.2. A null amount reads as 0.0 for
        // every type.
        return (scenarioType == ScenarioScalar$ScenarioType.PERCENTAGE_OFFSET ? amount / 100.0 : amount);
    }

    /**
     * Accessor for literal adjustment amount
     *
     * @return adujstment amount
     */
    public Double getUntouchedValue() {
        return amount;
    }

    /**
     * Set the adjustment amount. The units of the amount depend on the adjustment type: either a dollar amount, a percentage, or a value.
     *
     * @param sc new adjustment amount
     */
    public void setValue(final Double sc) {
        amount = sc;
    }

    /**
     * Accessor for adjustment type
     *
     * @return adjustment type
     */
    public ScenarioScalar$ScenarioType getType() {
        return scenarioType;
    }

    /**
     * Set adjustment type
     *
     * @param st new adjustment type
     */
    public void setType(final ScenarioScalar$ScenarioType st) {
        scenarioType = st;
    }

    /**
     * Adjust a value based on the adjustment amount and type
     *
     * @param value value to adjust
     * @return the original value adjusted by adjustment amount and type.
     */
    @SuppressWarnings("fallthrough")
    public double getAdjustedValue(final double value) {
        // A null type throws NullPointerException here. A null amount also throws on unboxing,
        // though getValue treats it as 0.
        switch (scenarioType) {
            case ABSOLUTE_OFFSET:
                return value + amount;

            case PERCENTAGE_OFFSET:
                // 1000 with 20 gives 1000 * 1.2 = 1200, and -100 gives 0.
                return value * (1.0 + amount / 100.0);

            default:
        }

        // Reached for every type but the two offsets. The input value is ignored and the amount
        // replaces it.
        return amount;
    }

    /**
     * Is the wrapped amount an explicit value?
     */
    public boolean isExplicit() {
        return ScenarioScalar$ScenarioType.EXPLICIT_VALUE.equals(scenarioType);
    }

    /**
     * Does the scenario leave the original value untouched? This will occur if the amount is zero and the amount is not an explicit value.
     */
    public boolean isNoAdjustment() {
        // The test reduces to amount == 0, and -0.0 counts as zero. NaN counts as an adjustment. A
        // null amount throws on unboxing.
        return !isExplicit() && !(amount > 0 || amount != 0);
    }

    @Override
    public String toString() {
        // Shows getValue, so a 20 percent scalar prints 0.2, not 20.
        return getClass().getName() + "[" + getValue() + "; " + getType() + "]";
    }
}
