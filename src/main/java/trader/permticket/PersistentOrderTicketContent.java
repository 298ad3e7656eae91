package trader.permticket;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.permticket.embed.EmbeddedOrderTicket;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The stored content of a persistent order ticket: the ticket that stays open in its window and
 * takes each contract selected there. It keeps the tab index and the configurations that every
 * content keeps.
 */
public class PersistentOrderTicketContent extends AbstractContent
{
    /** The ticket reads this content when its window is built; the window is redrawn with it. */
    @Override
    public void restoreTabState(int i, TabEvent tabEvent)
    {
        setTabIndex(i);
        tabEvent.refresh();
    }

    /** Takes the tab index of the tab's content when it is one of these. */
    @Override
    public void restoreState(Tabable tab)
    {
        if (tab.getContent() instanceof PersistentOrderTicketContent && tab.getContent() != this)
        {
            setTabIndex(tab.getContent().getTabIndex());
        }
    }

    @Override
    public void initContent()
    {
        setTabIndex(0);
    }

    /** The ticket follows the selection, so it has no contract of its own to customize. */
    @Override
    public boolean isCustomizable()
    {
        return false;
    }

    @Override
    public ContentCopySettings getCopySettings()
    {
        return ContentCopySettings.of(getClient().mainFrame());
    }

    /** The ticket that the content's tab shows (set by PermTicketTab), or null. */
    private transient EmbeddedOrderTicket ticket;

    public EmbeddedOrderTicket getTicket()
    {
        return ticket;
    }

    public void setTicket(EmbeddedOrderTicket ticket)
    {
        this.ticket = ticket;
    }
}
