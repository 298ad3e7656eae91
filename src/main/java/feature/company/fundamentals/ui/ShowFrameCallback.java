package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyFundamentals;

/**
 * Opens the description of the summary's company in a window of its own (made on first use and
 * kept as the panel's selection), when a link of the header asks for it.
 */
class ShowFrameCallback implements jalrotor.models.Callback<String> {

    private final FundamentalsDescriptionPanel panel;
    private final FundamentalsPanel dataSource;
    private final CompanyFundamentals model;

    ShowFrameCallback(FundamentalsDescriptionPanel panel, FundamentalsPanel dataSource, CompanyFundamentals model) {
        this.panel = panel;
        this.dataSource = dataSource;
        this.model = model;
    }

    @Override
    public void execute(String link) {
        if (panel.currentSelection == null) {
            panel.currentSelection = new FundamentalsFrame();
            panel.currentSelection.setLocationRelativeTo(dataSource);
        }
        panel.currentSelection.update(model.getInstrument().getId(), model.getSymbol(), model);
        panel.currentSelection.setVisible(true);
    }
}
