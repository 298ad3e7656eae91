package feature.company.fundamentals.logic;

/**
 * What a section of the fundamentals report is rendered from at one moment: the window's model and
 * its settings.
 */
public class FundamentalsSnapshot {

    private final FundamentalsModel model;
    private final FundamentalsSettings settings;

    public FundamentalsSnapshot(FundamentalsModel model, FundamentalsSettings settings) {
        this.model = model;
        this.settings = settings;
    }

    public FundamentalsModel getModel() {
        return model;
    }

    public FundamentalsSettings getSettings() {
        return settings;
    }
}
