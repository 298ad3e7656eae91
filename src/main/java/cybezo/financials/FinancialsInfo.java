package cybezo.financials;

/**
 * What a financial statement's figures are like: whether they may have fractions or are always
 * shown whole.
 */
public class FinancialsInfo {
    private final boolean allowsFractions;

    public FinancialsInfo(boolean allowsFractions) {
        this.allowsFractions = allowsFractions;
    }

    public boolean allowsFractions() {
        return allowsFractions;
    }
}
