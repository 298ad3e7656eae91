package portfolio.view;

import jalrotor.MultipleAcctSelectionPanel;
import jalrotor.def.AccountSpec;

/**
 * The account selector of the portfolio toolbar: a change of its accounts refreshes the panel's
 * selectors.
 */
class PortfolioGridView extends MultipleAcctSelectionPanel {
    private final PortfolioViewPanel panel;

    PortfolioGridView(PortfolioViewPanel panel, AccountSpec spec, boolean selectTitle, boolean displayMode) {
        super(spec, selectTitle, displayMode);
        this.panel = panel;
    }

    @Override
    protected void onContentChanged() {
        super.onContentChanged();
        if (panel != null && !panel.disposed) {
            panel.scheduleRefresh();
        }
    }
}
