package pelbetec.privatehk;

import jclient.ClientApp;

import jutils.DataUtil;

/**
 * Switches the live market data off or on again: off drops the session with the market data farm,
 * on starts a new one.
 */
class MarketDataSwitchTask implements Runnable {
    final PrivateHotkeyAction owner;
    final ClientApp app;

    MarketDataSwitchTask(PrivateHotkeyAction owner, ClientApp app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void run() {
        boolean on = !ClientApp.isLiveDataOn();
        app.setFlag(ClientApp.Flag.LIVE_DATA_ON, on);
        if (on) {
            app.getMarketDataFarm();
        } else {
            app.getConnectionManager().disconnectMarketData();
        }
        DataUtil.logInfo(owner.getName() + ": live market data " + (on ? "on" : "off"));
    }
}
