package feature.company.fundamentals.ui;

import lannovio.DepthView;
import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * The card of the fundamentals window that shows the market depth of the contract.
 */
class MarketDepthPanel extends FundamentalsCardPanel {

    MarketDepthPanel(FundamentalsController controller) {
        super(controller, FundamentalsType.MARKET_DEPTH);
    }

    private final DepthView depthView = new DepthView();

    /** The depth book of the card's contract. */
    DepthView getDepthView() {
        return depthView;
    }

    @Override
    public void setActive(boolean active) {
        depthView.setInstrument(active ? getController().getModel().getInstrument() : null);
        super.setActive(active);
    }
}
