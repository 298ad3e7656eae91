package feature.calendars;

import java.time.LocalDate;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import belvalio.AbstractContent;

import veldaren.wintab.Tabable;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabComponent;
import veldaren.wintab.WintabExtension;
import veldaren.wintab.WintabModel;

import trader.common.DataModel;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * A street calendar as a window component: its content (the kind of events, the region and the
 * day), the tab that shows it, the colors it is drawn in and whether it is active.
 */
public class CalendarView implements WintabComponent, DataModel
{
    private final StreetCalendarContent content;
    private final WintabColorSchemaStyle style;
    private final int flags;
    private final boolean headerShown;
    private final boolean toolbarShown;
    private final State state = new State();
    private final CalendarTab tab;

    public CalendarView(StreetCalendarContent content, WintabColorSchemaStyle style)
    {
        this(content, style, CalendarFlags.DEFAULT_FLAG, true, false);
    }

    /**
     * @param headerShown whether the calendar shows a header with its kind, region and day
     * @param toolbarShown whether the tab shows a toolbar with a refresh button
     */
    public CalendarView(StreetCalendarContent content, WintabColorSchemaStyle style, int flags,
            boolean headerShown, boolean toolbarShown)
    {
        this.content = content;
        this.style = style;
        this.flags = flags;
        this.headerShown = headerShown;
        this.toolbarShown = toolbarShown;
        this.tab = createTab();
    }

    /** The tab that shows this view; made once, when the view is made. */
    protected CalendarTab createTab()
    {
        return new CalendarTab(this);
    }

    public StreetCalendarContent getContent()
    {
        return content;
    }

    public CalendarTab getTab()
    {
        return tab;
    }

    public State getState()
    {
        return state;
    }

    public WintabColorSchemaStyle getStyle()
    {
        return style;
    }

    public int getFlags()
    {
        return flags;
    }

    public boolean isHeaderShown()
    {
        return headerShown;
    }

    public boolean isToolbarShown()
    {
        return toolbarShown;
    }

    /** The text of the calendar's header: its kind of events, its region and its day. */
    public String getDescription()
    {
        return describe(content);
    }

    static String describe(StreetCalendarContent content)
    {
        StringBuilder text = new StringBuilder(content.getNavigationContext().getName());
        if (content.getRegion() != null)
        {
            text.append(" - ").append(content.getRegion());
        }
        if (content.getPeriod() != null)
        {
            text.append(" - ").append(content.getPeriod().getDate(LocalDate.now()));
        }
        return text.toString();
    }

    /** A street calendar is shown by its own tab, not by a wintab tabable. */
    @Override
    public Tabable getTabable()
    {
        return null;
    }

    /** A street calendar has no grid model. */
    @Override
    public WintabModel getModel()
    {
        return null;
    }

    @Override
    public AbstractContent getOrMakeContent()
    {
        return content;
    }

    @Override
    public HotkeyHandler getHotkeyHandler()
    {
        return HotkeyHandler.NONE;
    }

    @Override
    public HotkeyMgr getWintabHotkeyMgr()
    {
        return null;
    }

    @Override
    public SelectionProvider getSelectionProvider()
    {
        return SelectionProvider.NONE;
    }

    /** A calendar shows no contracts, so a selection leaves it as it is. */
    @Override
    public void applySelection(SelectionUtil selection)
    {
    }

    /** Redraws the calendar with its content. */
    @Override
    public void performAction()
    {
        tab.refresh();
    }

    @Override
    public TransferHandler getTransferHandler()
    {
        return null;
    }

    @Override
    public WintabExtension getExtension()
    {
        return null;
    }

    @Override
    public Context getContext()
    {
        return Context.UNKNOWN;
    }

    @Override
    public String getTitle()
    {
        return tab.getTitle();
    }

    @Override
    public TraderConfig getTraderConfig()
    {
        return null;
    }

    @Override
    public ApplicationMode getApplicationMode()
    {
        return ApplicationMode.FINANCIAL_DATA;
    }

    /** Whether the calendar is the one shown in its window, so that it is kept up to date. */
    public class State
    {
        private boolean active;

        public boolean isActive()
        {
            return active;
        }

        public void setActive(boolean active)
        {
            this.active = active;
            if (active)
            {
                tab.refresh();
            }
        }
    }
}
