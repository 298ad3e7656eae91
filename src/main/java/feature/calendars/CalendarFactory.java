/*
 * Creates and opens calendar windows for the trading client: street calendars opened from a
 * selection, a unified calendar in a tab book of its own, and calendar components restored from a
 * layout's configuration map. Most paths first read CalendarFlags.isEnabled(), and that flag
 * changes which checks run. openCalendar first looks for a calendar tab of the same kind and
 * window group to bring to front. If none is found, it reuses an existing tab once enough matching
 * tabs are open, and otherwise opens a new one. Components from createComponent are tied through
 * bindToPredefined to a PredefinedLayout that the factory keeps per layout name.
 */
package feature.calendars;

import feature.calendars.content.CalendarContentModel;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarDataProvider;
import feature.calendars.unified.CalendarDateMode;
import feature.calendars.unified.CalendarTile;
import feature.calendars.unified.UnifiedCalendarContent;
import feature.configure.plugins.custom.section.OpenSettingsAction;
import feature.configure.plugins.generic.NewsConstants;
import feature.font.OpenSettingAction;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.ClientWindow;

import pelbetec.selection.SelectionUtil;

import belvalio.IWintabConfigurationMap;
import belvalio.WindowGroup;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabComponent;
import veldaren.wintab.grid.WintabGridContent;

import jutils.ArString;
import jutils.Log;

import trader.common.TabSettings;
import trader.common.hotkey.HotkeyHandler;
import trader.common.factory.ContentFactory;
import trader.common.factory.ReuseConfirmer;
import trader.common.tag.TagType;
import trader.order.OrderScope;
import trader.tab.TabEvent;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;
import trader.tab.TabPlacement;
import trader.tab.SidecarTabFilter;
import trader.workspace.predefined.PredefinedLayout;

public class CalendarFactory implements ContentFactory
{
    /**
     * Returned by getName and used as the prefix of the configuration-map key built in
     * createComponent.
     */
    public static final String CALENDAR_TYPE = "Calendar";

    /**
     * Number of matching calendar tabs at which openCalendar stops opening new tabs and hands the
     * content to an existing one instead; the check is size >= REUSE_LIMIT, so with four matching
     * tabs a fifth can still open.
     */
    private static final int REUSE_LIMIT = 5;

    /**
     * Layouts created on demand in bindToPredefined, keyed by the first layout name; HashMap
     * accepts a null key, so views without a layout name share one entry.
     */
    private final Map<String, PredefinedLayout> predefinedByName = new HashMap<>();

    /** The size the unified calendar's tab book opens with. */
    private static final java.awt.Dimension UNIFIED_SIZE = new java.awt.Dimension(900, 600);

    /**
     * Host that ReuseSelectionFilter and CalendarTabCounter check to decide which windows belong
     * to this factory; getTabsOf exposes it inside the package.
     */
    private final TabWindowHost tabs = new SidecarTabFilter();

    private final CalendarContentModel content = new CalendarContentModel();

    @Override
    public String getName()
    {
        return CALENDAR_TYPE;
    }

    private static ClientApp getClient()
    {
        return ClientApp.getInstance();
    }

    /** The content the calendars share. */
    public CalendarContentModel getContent()
    {
        return content;
    }

    protected TabWindowHost getTabs()
    {
        return this.tabs;
    }

    /**
     * Shows a calendar for the content, relative to the selection's window group and tab host.
     * With flags enabled the steps run in order: reuse a same-type tab in the same group, else
     * replace the content of a tab once REUSE_LIMIT matching tabs exist, else open a new street or
     * default calendar. The reuse search has to run before anything is opened, or each call would
     * add a tab.
     */
    public void openCalendar(final CalendarContent content, SelectionUtil selection)
    {
        boolean flagsEnabled = CalendarFlags.isEnabled();

        WindowGroup windowgroup = selection.getGroup();
        TabWindowHost snwm = selection.getTabs();

        // find CalendarTab to reuse
        ClientWindow window = getClient().getTabManager().getWindows().find(
                new ReuseSelectionFilter(this, snwm, content, windowgroup)
        );
        // A same-type window found by ReuseSelectionFilter is raised and activated, and with flags
        // enabled nothing new is opened.
        if (!flagsEnabled || window != null)
        {
            window.toFront();
            snwm.activate(window, false);
            if (flagsEnabled) return;
        }

        // find largest count of matching tabs
        CalendarTabCounter counter = new CalendarTabCounter(this.getTabs());
        // The counter is built over this factory's tab host; visiting every client window lets it
        // record a count and, for the reuse branch below, a calendar tab and its window.
        getClient().getTabManager().getWindows().visit(counter);
        int size = counter.getCount();

        // ask user to confirm potentially destructive action
        if (flagsEnabled && size >= REUSE_LIMIT)
        {
            CalendarTab group = counter.getCalendarTab();
            // No reusable tab under this factory's host: the windows are recounted over
            // TabWindowHost.tabsDefault and the user is asked before content there is replaced;
            // declining logs a warning and opens nothing.
            if (group == null)
            {
                counter = new CalendarTabCounter(TabWindowHost.tabsDefault);
                getClient().getTabManager().getWindows().visit(counter);
                ReuseConfirmer confirmer = ReuseConfirmer.getInstance();
                String name = content.getNavigationContext().getName().toString();

                if (confirmer.confirm(name, counter.getWindow()))
                {
                    group = counter.getCalendarTab();
                }
                else
                {
                    Log.warn("Street Calendar reuse not confirmed by user:"+ name);
                    return;
                }
            }

            // The chosen tab takes the new content, and its window is raised and activated, so the
            // tab count does not grow.
            group.setContent(content);
            counter.getWindow().toFront();
            snwm.activate(counter.getWindow(), false);
            return;
        }

        // when not enabled, the tab count stands in for the type check
        if (flagsEnabled)
        {
            if (content instanceof StreetCalendarContent) {
                this.openStreetCalendar((StreetCalendarContent) content, selection);
                return;
            }
            // From here size acts as a flag: 1 for StreetCalendarDefaultContent and 0 otherwise,
            // so the check below picks the default-calendar path.
            size = content instanceof StreetCalendarDefaultContent ? 1 : 0;
        }
        if (size != 0)
        {
            this.openDefaultCalendar((StreetCalendarDefaultContent) content, selection);
            if (flagsEnabled) return;
        }
        Log.error("Unknown IStreetCalendarContent impl: "+ content);
    }

    /**
     * Opens the unified calendar in a tab book of its own: its tile (the filters beside the day,
     * week and month views) over the calendars' meta data and events, loaded when it opens, on the
     * day view of today.
     */
    public TabEvent openUnifiedCalendar()
    {
        // Provider, content and hotkey handler are joined in one context for the tile to read, and
        // the tile is initialised before the tab manager opens it.
        CalendarDataProvider provider = new CalendarDataProvider();
        UnifiedCalendarContent content = new UnifiedCalendarContent();
        CalendarContext context = new CalendarContext(content, provider,
                new HotkeyHandler(OrderScope.CALENDAR));
        CalendarTile tile = new CalendarTile(context);
        tile.init();
        TabEvent book = getClient().getTabManager().openTab(tile, UNIFIED_SIZE, null, null);
        // it opens on the day view of today
        provider.setDateMode(CalendarDateMode.DAY);
        provider.setDate(content.getDate());
        // The reload comes after the date mode and date are set on the provider, so that the first
        // load uses them.
        provider.reload();
        return book;
    }

    /** A street calendar of the default content's kind, for the US region and today. */
    public StreetCalendarContent createContent(final StreetCalendarDefaultContent defaults)
    {
        StreetCalendarContent content = new StreetCalendarContent();
        // The defaults copy their kind onto the new content for the US region; the period is then
        // set to TODAY, whatever the trading day is.
        defaults.applyToContent(content, CalendarRegion.US);
        content.setPeriod(CalendarPeriod.TODAY);
        return content;
    }

    /**
     * The content is built through the client's calendars feature instead of through this
     * instance, then opened like any other street calendar.
     */
    private void openDefaultCalendar(StreetCalendarDefaultContent icontent, SelectionUtil selection)
    {
        StreetCalendarContent scc = getClient().getFeatures().getCalendars().createContent(icontent);
        this.openStreetCalendar(scc, selection);
    }

    /**
     * Opens a new tab holding a fresh CalendarView, with a CalendarTabListener that activates it
     * once attached. With flags enabled, a null TabEvent from the tab manager ends the method.
     * Otherwise the tab's settings are configured and it joins the selection's window group if one
     * is set.
     */
    private void openStreetCalendar(StreetCalendarContent content, SelectionUtil selection)
    {
        boolean flagsEnabled = CalendarFlags.isEnabled();
        CalendarView sw = new CalendarView(content, WintabColorSchemaStyle.DEFAULT);
        CalendarTab w = sw.getTab();
        CalendarTabListener oc = new CalendarTabListener(this, sw, selection, w);
        TabEvent tw = getClient().getTabManager().openTab(w, oc, null);

        if (flagsEnabled) {
            if (tw == null) return;
            this.configureTab(tw);
        }
        if (selection.getGroup() != null)
        {
            tw.setWindowGroup(selection.getGroup());
        }
    }

    /**
     * Adds a street calendar to an existing tab event instead of opening a window. The view is
     * marked active and appended at the end, the event takes the tab's title, and then the tab is
     * attached and the event configured.
     */
    public void attachCalendar(TabEvent w, StreetCalendarContent icontent)
    {
        CalendarView sw = new CalendarView(icontent, WintabColorSchemaStyle.DEFAULT);
        sw.getState().setActive(true);
        w.addTabable((Tabable) sw.getTab(), TabPlacement.appendAtEnd);
        w.setTitle(sw.getTab().getTitle());
        w.refresh();
        sw.getTab().attachTo(w);
        this.configureTab(w);
    }

    /**
     * Resets and reapplies the tab's settings, clears the subtitle, and points both the settings
     * and font actions at the news source with the default tag.
     */
    private void configureTab(TabEvent w)
    {
        TabSettings m = w.getTabSettings();
        m.reset();
        m.apply();

        w.setSubtitle("");
        w.setSettingsAction(new OpenSettingsAction(NewsConstants.SOURCE, "",
                TagType.DEFAULT.getTag()));
        w.setFontAction(new OpenSettingAction(NewsConstants.SOURCE, "",
                TagType.DEFAULT.getTag()));
    }



    /**
     * Finds or creates the street calendar content stored under a key built from CALENDAR_TYPE and
     * the array name, so components of one array share a content object in the map. With flags
     * enabled, the array name picks earnings or economic-event defaults for the US region, and the
     * period follows the market's trading day.
     */
    @Override
    public WintabComponent createComponent(ArString layoutNames, String arrayname, IWintabConfigurationMap map)
    {
        boolean flagsEnabled = CalendarFlags.isEnabled();

        String key = WintabGridContent.buildKey(CALENDAR_TYPE, arrayname);
        Object obj = map.get(key);

        StreetCalendarContent scc = null;
        if (flagsEnabled && obj instanceof StreetCalendarContent)
        {
            scc = (StreetCalendarContent) obj;
        }
        else if (obj != null)
        {
            Log.error("Unexpected content class:"+ obj);
        }

        // A missing or wrong-class entry is replaced by new content that is stored, so the next
        // call with the same array name finds it.
        if (flagsEnabled && scc == null){
            scc = new StreetCalendarContent();
            map.put(key, scc);
        }

        boolean earnings = Log.contains(arrayname, "EarningsCalendar");
        if (flagsEnabled && earnings)
        {
            StreetCalendarDefaultContent.CORPORATE_EARNINGS.applyToContent(
            scc, CalendarRegion.US);
        } else
        {
            boolean economic = flagsEnabled ? Log.contains(arrayname, "EconomicEventsCalendar") : earnings;
            if (economic)
            {
                StreetCalendarDefaultContent.ECONOMICS_EVENT.applyToContent(
                     scc, CalendarRegion.US);
            }
            // With flags enabled, an array name matching neither calendar name is logged, and the
            // content keeps whatever kind it already had.
            if (!flagsEnabled || !economic)
            {
                Log.error("cannot resolve street calendar type for : "+ arrayname);
            }
        }

        final String todaydate =  getClient().getMarket().getTradingDay().getDate();
        // findByDate turns the trading day's date string into a period; null means no period
        // matches, and the content then falls back to TODAY.
        CalendarPeriod cp = CalendarPeriod.findByDate(todaydate);
        if (flagsEnabled && cp != null) {
            scc.setPeriod(cp);
        } else {
            if (flagsEnabled) {
                Log.error("Cannot resolve CalendarPeriod for date "+  getClient().getMarket().getTradingDay().getDate());
            }
            scc.setPeriod(CalendarPeriod.TODAY);
        }

        CalendarView w = new CalendarView(scc, WintabColorSchemaStyle.IBIS_BLACK,
            CalendarFlags.DEFAULT_FLAG,
            true,
            true);
        this.bindToPredefined(layoutNames, w);
        return w;
    }

    /**
     * Adds a LayoutListener, wrapping a ContentListener for the view, to the PredefinedLayout of
     * the first layout name. With flags enabled, a null or empty name list gives a null name,
     * which is still a valid map key. A layout for a name not seen before is created and cached,
     * so later views with that name share it.
     */
    protected void bindToPredefined(final ArString layoutNames, CalendarView w)
    {
        boolean flagsEnabled = CalendarFlags.isEnabled();

        ContentListener cl = new ContentListener(this, w);
        String layoutName;
        if (layoutNames == null)
        {
            layoutName = null;
        } else if (!flagsEnabled)
        {
            layoutName = (String) (Object) layoutNames;
        } else if (layoutNames.size() > 0)
        {
            layoutName = layoutNames.get(0);
        } else
        {
            layoutName = null;
        }

        // use top layoutNames only

        PredefinedLayout layout = this.predefinedByName.get(layoutName);
        if (flagsEnabled && layout == null)
        {
            layout = new PredefinedLayout(layoutName);
            this.predefinedByName.put(layoutName, layout);
        }
        layout.addListener(new LayoutListener(this, layoutName, cl));
    }

    /**
     * Gives package classes the factory's private tab host; ReuseSelectionFilter uses it to
     * require that a candidate window belongs to this factory.
     */
    static TabWindowHost getTabsOf(CalendarFactory factory)
    {
        return factory.tabs;
    }

    static ClientApp currentClient()
    {
        return getClient();
    }
}
