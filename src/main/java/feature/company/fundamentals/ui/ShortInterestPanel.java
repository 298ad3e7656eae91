package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * The card of the fundamentals window that shows the short interest of the stock; the data that
 * arrives goes to its model, and its summary to the window's footer.
 */
class ShortInterestPanel extends FundamentalsCardPanel {

    private final FundamentalsPanel owner;
    private final ShortInterestModel model = new ShortInterestModel();

    ShortInterestPanel(FundamentalsController controller, FundamentalsPanel owner) {
        super(controller, FundamentalsType.SHORT_INTEREST);
        this.owner = owner;
    }

    ShortInterestModel getModel() {
        return model;
    }

    @Override
    public void refresh() {
        super.refresh();
        String data = getController().getModel().getData(FundamentalsType.SHORT_INTEREST, null);
        if (data != null && !data.equals(model.getText())) {
            model.setText(data);
            owner.showShortInterestText(data, false);
        }
    }

    /** Writes the short interest text into the table; returns the table's html. */
    String writeText(HtmlTable table, String text) {
        table.appendText(text);
        return table.toString();
    }
}
