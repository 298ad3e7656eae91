/*
 * Restores the engine's subscriptions each time the connection comes back; a disconnect needs no
 * action here.
 */
package feature.fyi;

import feature.fyi.lib.model.ConnectionObserver;

class ConnectionListener implements ConnectionObserver
{

    final FyiEngine owner;

    ConnectionListener(FyiEngine owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDisconnect()
    {

    }

    @Override
    public void onConnect()
    {
        owner.getConnection().resubscribe();
    }

}
