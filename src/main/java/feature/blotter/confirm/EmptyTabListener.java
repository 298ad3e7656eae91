package feature.blotter.confirm;

import trader.tab.Tabable;

/**
 * Told of each tile that joins a confirm window: that window becomes the manager's current one.
 */
class EmptyTabListener implements trader.tab.TabListener
{
    final ConfirmTicketManager manager;

    EmptyTabListener(ConfirmTicketManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onTab(Tabable tab)
    {
        if (tab.getTabEvent() != null)
        {
            ConfirmTicketManager.registryOf(manager).setCurrent(tab.getTabEvent());
        }
    }
}
