/*
 * Once the command succeeds, registers the delivery configuration callback with the engine's
 * connection so it receives delivery configurations. On failure it passes the error to that
 * callback, which logs it.
 */
package feature.fyi;

import feature.fyi.lib.communication.CommandListener;

class ViewConnectionCallback implements CommandListener
{

    final DeliveryConfigCallback view;
    final FyiEngine owner;

    ViewConnectionCallback(FyiEngine owner,
            DeliveryConfigCallback view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onSuccess(int commandId)
    {
        owner.getConnection().register(view);
    }

    @Override
    public void onError(String error)
    {
        view.onError(error);
    }

}
