package portfolio.view;

import jalrotor.AccountEventSink;
import jalrotor.AccountInfo;
import jalrotor.KeyValuePair;
import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.StatusEvent;
import jalrotor.def.AccountSpec;

import jfix.FixDimensionRequest$RequestType;

/**
 * The account events the panel follows: an account's update switches the partition and
 * refreshes the page; a removed account or a changed model refreshes the selectors. Order,
 * position and message events are the other windows'.
 */
class AccountListener implements AccountEventSink {
    private final PortfolioViewPanel panel;

    AccountListener(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onOrderStatus(AccountInfo account) {
        if (!panel.disposed && account != null) {
            panel.handleAccountUpdate(account, false);
        }
    }

    @Override
    public void removeAccount(AccountSpec as) {
        if (!panel.disposed) {
            panel.scheduleRefresh();
        }
    }

    @Override
    public void onDimensionRequest(AccountSpec spec, FixDimensionRequest$RequestType requestType, String string) {
        if (!panel.disposed) {
            panel.scheduleRefresh();
        }
    }

    @Override
    public void onStatusUpdate(StatusEvent event) {
    }

    @Override
    public void notifyOrder(KeyValuePair status, boolean arg1) {
    }

    @Override
    public void notifyOrders(KeyValuePair[] status) {
    }

    @Override
    public void notifyPosition(PortfolioCashPosition cashPosition) {
    }

    @Override
    public void notifyPortfolio(PortfolioCashPosition cashPosition, PortfolioType type) {
    }

    @Override
    public void notifyOrderRemoved(KeyValuePair arg0, boolean arg1) {
    }

    @Override
    public void onFixEvent(jfix.AccountData fixResponse) {
    }

    @Override
    public void onMessage(String string) {
    }
}
