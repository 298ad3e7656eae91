package feature.company.fundamentals.logic;

/**
 * The settings of a fundamentals window: what its company page shows.
 */
public class FundamentalsSettings {

    private CompanyDisplayOptions displayOptions = CompanyDisplayOptions.EMPTY;

    public CompanyDisplayOptions getDisplayOptions() {
        return displayOptions;
    }

    public void setDisplayOptions(CompanyDisplayOptions displayOptions) {
        this.displayOptions = displayOptions;
    }
}
