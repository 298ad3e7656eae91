/*
 * Creates, shows and places the Daily Lineup window and its panel, and answers component lookups
 * and hibernate requests against that panel. On first use showLineup builds the window, content,
 * panel and grid, taking content from saved window settings when present and otherwise fresh
 * default content. It then confirms reuse and brings the window to front or makes it visible;
 * later calls reuse the existing grid window. The panel field is the shared state: releasePanel
 * destroys it, and the content handle and lookups give null while it is absent.
 */
package feature.lineup;

import feature.configure.plugins.generic.NewsConstants;
import feature.font.FontType;
import feature.font.OpenSettingAction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.WindowKeys;

import pelbetec.selection.SelectionUtil;

import belvalio.WindowConfiguration;

import veldaren.plaf.FramePlacement;
import veldaren.wintab.ComponentFinder;
import veldaren.wintab.ComponentKey;
import veldaren.wintab.ContentPane;
import veldaren.wintab.WintabComponent;
import veldaren.wintab.WintabPane;
import veldaren.wintab.grid.Grid;
import veldaren.wintab.grid.GridContainer;
import veldaren.wintab.grid.GridWindow;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.factory.ContentHandle;
import trader.common.factory.LayoutHelper;
import trader.common.factory.LineupHost;
import trader.common.factory.ReuseConfirmer;
import trader.common.tag.TagType;

public class LineupUtil extends LayoutHelper implements ComponentFinder, LineupHost {

    public static final String DAILY_LINEUP_TITLE = "Daily Lineup";
    public static final Dimension DEFAULT_SIZE = new Dimension(800,600);

    /**
     * Moves the Daily Lineup item to the end of a comma-separated window list, keeping the other
     * items in order and rejoining them with Log.join. Example: items [Daily Lineup, Chart] become
     * [Chart, Daily Lineup]; an empty list, one already ending with the title or one lacking it
     * comes back unchanged.
     */
    public static String ensureLastInList(String windowsList) {
        if(Log.isNotEmpty(windowsList)){
            if(windowsList.contains(DAILY_LINEUP_TITLE)) {
                if (!windowsList.endsWith(DAILY_LINEUP_TITLE)) {
                    List<String> windowListItems = new ArrayList<String>(Log.asList((Object[]) Log.split(windowsList, ",")));
                    // contains above is a substring test; only the first item equal to the title
                    // is moved, and when none matches the items are rejoined without change.
                    if (windowListItems.remove(DAILY_LINEUP_TITLE)) {
                        windowListItems.add(DAILY_LINEUP_TITLE);
                    }
                    windowsList = Log.join(windowListItems);
                }
            }
        }
        return windowsList;
    }

    /**
     * Sizing happens only when asked; if FramePlacement already handles the window, placement is
     * skipped and gotoFront has no effect.
     */
    public static void placeWindow(DailyLineupWindow w, boolean adjustSizing, boolean gotoFront) {
        // Only the width comes from the window sizer; the height stays the preferred height, packed
        // first so that it counts the frame's title bar. The south sizer is flagged as adjusting only
        // while that size is computed.
        if(adjustSizing) {
            w.getSouth().getSizer().setAdjusting(true);
            w.pack();
            Dimension size = w.getPreferredSize();
                // DEFAULT_SIZE (800x600) is handed to the sizer as the default for the lineup font
                // type.
                size.width = ClientApp.getInstance().getUiServices().getWindowSizer().computeSize(w,w.getFontType(), DEFAULT_SIZE).width;
            w.getSouth().getSizer().setAdjusting(false);
            w.setSize(size);
        }
        if(FramePlacement.isHandled(w)) {
            return;
        } else {
            ComponentFactory.place(w, WindowKeys.keyFor(w), gotoFront);
        }
    }

    private DailyLineupPanel panel;
    /**
     * Created only on a first show with font adjustment when the lineup is not among the saved
     * open windows; releaseAuxiliary destroys it.
     */
    private FrontWindowGuard auxiliary;
    /**
     * Added to the font manager for the lineup font each time a new window is built.
     */
    private FontListener listener = new PanelFontListener(this);

    public LineupUtil(ClientApp app) {
        super(app, DAILY_LINEUP_TITLE);
    }


    /**
     * With the panel null, the next showLineup finds no grid and builds a new window and panel.
     */
    public synchronized void releasePanel() {
        if(panel!=null)
            panel.destroy();
        panel=null;
    }

    @Override
    protected boolean isShownAllowed(boolean cascaded) {
        // Showing is refused when the feature is off or the session is restricted, before the
        // superclass's own check runs.
        if (!getApp().getSession().getFeatures().isDailyLineupEnabled())
            return false;
        if (getApp().getSession().isRestricted())
            return false;
        if (!super.isShownAllowed(cascaded))
            return false;
        return true;
    }

    @Override
    public void placeWindowHidden(boolean maybeChart, boolean splitSelected, boolean gotoFront) {
        // Without a panel there is no content handle and nothing to hibernate.
        if(getContentHandle() == null)
            return;
        boolean mayShow = maybeChart;
        // Example: maybeChart false with auto-start on still passes true; only both false pass
        // false.
        if(!mayShow)
            mayShow = getApp().getConfigs().getTraderConfigs().getDailyLineupConfig().getAutoStart();
        getContentHandle().prepareToHibernate(mayShow);
    }

    @Override
    public void prepareToHibernate() {
        // The no-argument form only logs an error and does nothing else.
        Log.error("Use prepareToHibernate(boolean param) instead");
    }


    @Override
    public synchronized void showLineup(SelectionUtil selection) {
        // Font adjustment is on by default.
        showLineup(selection, true);
    }

    public synchronized void showLineup( SelectionUtil selection, boolean adjustFont ) {
        // An existing window is found through the panel's grid container; a missing panel or a
        // component that is not a GridWindow leads to first-time setup.
        Component comp = panel!=null ? ((GridContainer)panel.getGridContent()).getWindowComponent() : null;
        GridWindow grid = comp instanceof GridWindow ? (GridWindow)comp : null;

        if(grid==null) { // starting up daily lineup window first time
            DailyLineupWindow lineupWindow = new DailyLineupWindow();

            // Saved settings with at least one content reuse it as is; otherwise new content is
            // made, its grid settings are refreshed and it replaces the window's content list.
            final boolean hasSettings = getApp().getWindowsSettings().hasWindow(DAILY_LINEUP_TITLE);
            boolean newDataAvailable = false;
            DailyLineupContent content;
            if(hasSettings) {
                WindowConfiguration wc = getApp().getWindowsSettings().getWindow(DAILY_LINEUP_TITLE);
                if(wc.getContentCount()>0) // if settings created with this content
                    content = (DailyLineupContent) wc.getContent(0);
                else {
                    newDataAvailable = true;
                    content = new DailyLineupContent();
                }
            } else {
                newDataAvailable = true;
                content = new DailyLineupContent();
            }
            if(newDataAvailable){
                content.refreshGridSettings();
                lineupWindow.getContentList().clear();
                lineupWindow.getContentList().add(content);
            }

            // The panel exists before the grid defaults and the two fixed columns are applied to
            // the content's settings; updateGrid then runs on the event thread.
            panel = new DailyLineupPanel();
            LineupGridDefaults.apply(content.getGridSettings(), true);
            LineupGridDefaults.applyColumn(content.getGridSettings(), true, LineupGridDefaults.FIRST_COLUMN, LineupGridDefaults.FIRST_COLUMN_SETTING);
            LineupGridDefaults.applyColumn(content.getGridSettings(), true, LineupGridDefaults.SECOND_COLUMN, LineupGridDefaults.SECOND_COLUMN_SETTING);
            panel.setContent(content);
            panel.updateGrid(lineupWindow);
            GridContainer parent = panel.getGridContent();
            content.getGridSettings().getColumnModel().refresh();

            if(adjustFont) {
                // The guard is made only when no open-window list is recorded or it lacks the
                // lineup.
                if(getApp().getWindowsSettings().getOpenWindows()==null
                        || !getApp().getWindowsSettings().getOpenWindows().contains(DAILY_LINEUP_TITLE)) {
                    auxiliary =  new FrontWindowGuard(lineupWindow);
                }
            }

            lineupWindow.setGrid(parent.getGrid());
            lineupWindow.applySettings();
            lineupWindow.setSettingsAction(new OpenSettingAction(NewsConstants.SETTINGS_PAGE, "", TagType.DAILY_LINEUP.getKey()));

            // Only new content gets the size adjustment; restored content is just placed and
            // brought forward.
            placeWindow(lineupWindow, newDataAvailable, true);
            parent.setWindow(lineupWindow);

            getApp().getFontManager().addListener(FontType.DAILY_LINEUP, listener);

            // Deferred until the welcome flow is ready, or run at once when there is none.
            lineupWindow.setWelcomeTask(new WelcomeTask(this, lineupWindow));

            grid = lineupWindow;
            grid.addWindowFocusListener(new WindowFocusTask(this));

            // If reuse is not confirmed, the new window stays built but is neither made visible
            // nor selected.
            if(!ReuseConfirmer.getInstance().confirm(TagType.DAILY_LINEUP, grid, selection))
                return;
        } else {
            // A hidden window reapplies its settings before reuse is confirmed.
            if(!grid.isVisible())
                grid.applySettings();
            if(!ReuseConfirmer.getInstance().confirm(TagType.DAILY_LINEUP, grid, selection))
                return;
        }

        boolean wasVisible = grid.isVisible();
        // Visible and not iconified: brought to front. Hidden and not iconified: shown, and after
        // startup outside a quiet start a WindowTask is queued. An iconified window is left as it
        // is, but its pane is still selected.
        if(wasVisible && grid.frameState() != Frame.ICONIFIED) {
            grid.toFront();
        } else if(!wasVisible && grid.frameState() != Frame.ICONIFIED) {
            grid.setVisible(true);

            if(getApp().isStartupComplete() && !getApp().getSession().isQuietStart())
                Log.invokeLater(new WindowTask(this));
        }
        ((WintabPane)panel.getGridContentPane()).setSelected(true);
    }

    public void refreshLater(boolean afterStartup) {
        Log.invokeLater(new RefreshTask(this, afterStartup));
    }

    /**
     * Once cleared, further calls return at once.
     */
    public void releaseAuxiliary() {
        if (auxiliary == null)
            return;
        auxiliary.destroy();
        auxiliary = null;
    }

    @Override
    public ContentHandle getContentHandle() {
        return panel!=null ? panel.getContentHandle() : null;
    }

    @Override
    public WintabComponent findComponent(ComponentKey componentKey) {
        if(panel==null)
            return null;
        ContentPane pnl = panel.getGridContentPane();
        // Lookups give null, not an empty result, when there is no panel or its pane is not a
        // ComponentFinder.
        if(!(pnl instanceof ComponentFinder))
            return null;
        return ((ComponentFinder)panel.getGridContentPane()).findComponent(componentKey);
    }

    @Override
    public List<WintabComponent> findComponents(ComponentKey componentKey) {
        if(panel==null)
            return null;
        ContentPane pnl = panel.getGridContentPane();
        if(!(pnl instanceof ComponentFinder))
            return null;
        return ((ComponentFinder)panel.getGridContentPane()).findComponents(componentKey);
    }
}
