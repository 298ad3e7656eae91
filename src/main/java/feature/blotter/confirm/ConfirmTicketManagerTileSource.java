package feature.blotter.confirm;

import java.util.function.Predicate;

import trader.tab.Tabable;

/**
 * Accepts the confirm tiles among the tabs of the manager's windows.
 */
class ConfirmTicketManagerTileSource implements Predicate<Tabable>
{
    final ConfirmTicketManager manager;

    ConfirmTicketManagerTileSource(ConfirmTicketManager manager)
    {
        this.manager = manager;
    }

    @Override
    public boolean test(Tabable tab)
    {
        return tab instanceof ConfirmTicketTile && manager.getWindowOf(tab) != null;
    }
}
