package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.types.FundamentalsType;

import feature.rss.research.ResearchType;

/**
 * The card of the fundamentals window that shows the analyst ratings of the company; the data
 * that arrives goes to its model, and its summary to the window's footer.
 */
class RatingsPanel extends FundamentalsCardPanel {

    private final FundamentalsPanel owner;
    private final AnalystRatingsModel model = new AnalystRatingsModel();

    RatingsPanel(FundamentalsController controller, FundamentalsPanel owner) {
        super(controller, FundamentalsType.ANALYST_RATINGS);
        this.owner = owner;
    }

    AnalystRatingsModel getModel() {
        return model;
    }

    @Override
    public void refresh() {
        super.refresh();
        String data = getController().getModel().getData(FundamentalsType.ANALYST_RATINGS, null);
        if (data != null && !data.equals(model.getText())) {
            model.setText(data);
            owner.showAnalystRatingsText(data, null, ResearchType.DEFAULT, false);
        }
    }

    /** Writes the ratings text into the table; returns the table's html. */
    String writeText(HtmlTable table, String text) {
        table.appendText(text);
        return table.toString();
    }
}
