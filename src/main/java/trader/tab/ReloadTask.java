/*
 * A runnable that reloads the default message keys each time it is run.
 */
package trader.tab;

import feature.messages.MessageKeys;

import jclient.ClientApp;

class ReloadTask implements Runnable
{
    final ClientApp target;

    ReloadTask(ClientApp target)
    {
        this.target = target;
    }

    @Override
    public void run()
    {
        MessageKeys.DEFAULT.reload();
    }

}
