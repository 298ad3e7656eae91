package feature.calendars;

import java.awt.BorderLayout;
import java.awt.Component;
import feature.font.FontType;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.SymbolRequest;

import trader.action.IOrders;
import trader.common.DataModel;
import trader.common.IconSource;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.BasicTabable;
import trader.tab.TabContent;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The tab of a street calendar: it shows the calendar of its view, takes another calendar content
 * when it is reused, and is ready once its book has attached it.
 */
public class CalendarTab extends BasicTabable
{
    private static final IconSource ICON = new IconSource("calendar");

    private final CalendarView model;
    private final CalendarPanel view = new CalendarPanel();
    private boolean ready;
    private TabEvent book;
    /** The calendar tab made last: the one whose settings and window the calendar listeners read. */
    private static volatile CalendarTab instance;

    CalendarTab(CalendarView model)
    {
        super(model.getContent());
        this.model = model;
        instance = this;
        refresh();
    }

    /** The calendar tab made last; null before any. */
    public static CalendarTab instance()
    {
        return instance;
    }

    /** The calendar settings: the news settings of the session (paid news, calendar region). */
    public belvalio.NewsSettings getSettings()
    {
        return jclient.ClientApp.getInstance().getSettings().newsSettings();
    }

    /** Where the tab stands on screen: the window of its book, none before it is attached. */
    public static Placement getWindowOf(CalendarTab tab)
    {
        return new Placement(tab.book);
    }

    /** The window a calendar tab stands in. */
    public static final class Placement
    {
        private final TabEvent book;

        Placement(TabEvent book)
        {
            this.book = book;
        }

        /** The book's window; null while the tab is in no book. */
        public java.awt.Window getWindow()
        {
            return book == null ? null : book.getHolder().getWindow();
        }
    }

    /** The view whose calendar the tab shows. */
    public CalendarView getModel()
    {
        return model;
    }

    /**
     * Shows another calendar in this tab: a stored content gives its kind, region and day; a
     * default content gives its kind for the region shown now.
     */
    public void setContent(CalendarContent content)
    {
        StreetCalendarContent current = model.getContent();
        if (content instanceof StreetCalendarContent)
        {
            StreetCalendarContent other = (StreetCalendarContent) content;
            current.setCalendarType(other.getCalendarType());
            current.setRegion(other.getRegion());
            current.setPeriod(other.getPeriod());
        }
        else if (content instanceof StreetCalendarDefaultContent)
        {
            ((StreetCalendarDefaultContent) content).applyToContent(current, current.getRegion());
        }
        refresh();
    }

    /** Binds the tab to the book it was added to and shows it there. */
    public void attachTo(TabEvent book)
    {
        this.book = book;
        book.selectTab(this);
    }

    /** The book the tab was attached to; null before. */
    public TabEvent getBook()
    {
        return book;
    }

    /** Called once the tab's book has taken it: from now on the calendar is kept up to date. */
    public void onTabableReady()
    {
        ready = true;
        refresh();
    }

    @Override
    public JPopupMenu getContextMenu()
    {
        JPopupMenu menu = new JPopupMenu();
        menu.add(new JMenuItem(createAction(book, this::refresh)));
        return menu;
    }

    @Override
    public String getName()
    {
        return model.getContent().getNavigationContext().getName();
    }

    @Override
    public String getIdentifier()
    {
        return CalendarFactory.CALENDAR_TYPE + ":" + getName();
    }

    /** A calendar shows no contract, so it takes no contract request. */
    @Override
    public boolean canAccept(SymbolRequest type)
    {
        return false;
    }

    @Override
    public DataModel getDataModel()
    {
        return model;
    }

    @Override
    public boolean isFinished()
    {
        return ready;
    }

    @Override
    public IconSource getPageModel()
    {
        return ICON;
    }

    /**
     * Whether the content names a kind of events. Called from the superclass constructor, so it
     * reads the content that the superclass holds.
     */
    @Override
    public boolean hasContent()
    {
        return getContent() instanceof StreetCalendarContent
                && ((StreetCalendarContent) getContent()).getCalendarType() != null;
    }

    @Override
    public boolean isReady()
    {
        return ready;
    }

    /** Shows the calendar's kind, region and day in the header. */
    @Override
    public void refresh()
    {
        view.header.setText(model.getDescription());
        view.header.setVisible(model.isHeaderShown());
    }

    /** A toolbar with a refresh button, where the view asks for one. */
    @Override
    public JToolBar getToolBar()
    {
        if (!model.isToolbarShown())
        {
            return null;
        }
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.add(createAction(book, this::refresh));
        return toolbar;
    }

    @Override
    public TabContent getView()
    {
        return view;
    }

    /** Online while the calendar is the active one of its window. */
    @Override
    public boolean isOnline()
    {
        return model.getState().isActive();
    }

    /** What the tab shows: the calendar's header over its area. */
    private class CalendarPanel implements TabContent
    {
        final JLabel header = new JLabel();
        final JPanel panel = new JPanel(new BorderLayout());

        CalendarPanel()
        {
            panel.add(header, BorderLayout.NORTH);
        }

        @Override
        public Tabable getTabItem()
        {
            return CalendarTab.this;
        }

        @Override
        public List<Component> getExtraComponents()
        {
            return Collections.<Component>singletonList(panel);
        }

        @Override
        public HotkeyHandler getHotkeyHandler()
        {
            return model.getHotkeyHandler();
        }

        /** A calendar places no orders. */
        @Override
        public IOrders getIOrders()
        {
            return null;
        }

        @Override
        public FontType getFontType()
        {
            return CalendarTab.this.getFontType();
        }
    }
}
