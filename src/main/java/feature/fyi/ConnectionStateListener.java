/*
 * Turns connection callbacks into popup work. Each event becomes a DisconnectTask or ConnectTask
 * that is handed to Log.invokeLater instead of running inline, and the tasks reach the popup
 * through owner.
 */
package feature.fyi;

import feature.fyi.lib.model.ConnectionListener;

import jutils.Log;

class ConnectionStateListener implements ConnectionListener {
    final FyiPopup owner;

    ConnectionStateListener(FyiPopup fyiPopup) {
        this.owner = fyiPopup;
    }

    @Override // feature.fyi.lib.model.ConnectionListener
    public void onDisconnect() {
        Log.invokeLater(new DisconnectTask(this));
    }

    @Override // feature.fyi.lib.model.ConnectionListener
    public void onConnect() {
        Log.invokeLater(new ConnectTask(this));
    }
}
