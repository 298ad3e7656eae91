package trader.tab;

import feature.messages.MessageKeys;

/**
 * A Runnable that reloads the default message keys each time it runs.
 */
class ReloadTask implements Runnable
{
    final ContractOptions target;

    ReloadTask(ContractOptions target)
    {
        this.target = target;
    }

    @Override
    public void run()
    {
        MessageKeys.DEFAULT.reload();
    }

}
