package jclient.page;

import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import com.ib.chart.gui.ImageViewerFrame;

import feature.error.RuntimeFlags;
import feature.journal.ui.ShowJournalAction;
import feature.layoutlib.LayoutHelper;
import feature.lineup.ShowDailyLineupAction;

import jclient.ClientApp;
import jclient.logging.LogViewerDialog;

import pelbetec.HotkeyItem;
import pelbetec.HotkeyMgr;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.jutils.logging.LogFileType;

/**
 * The tool pages that the menus open by name: the log viewer over the program's own logs, the
 * image viewer, the daily lineup, the layout library and the problem report; the journal runs its
 * own hotkey action.
 */
public final class ToolPages {

    public static final TagDescription IMAGE_VIEWER = new Tag("Image_Viewer");
    public static final TagDescription LAYOUT_LIBRARY = new Tag("Layout_Library");
    public static final TagDescription REPORT_PROBLEM = new Tag("Report_Problem");
    /** The page of the Economic Calendar item (ToolMenuItems.economicCalendarItem): the unified calendar. */
    static final String ECONOMIC_CALENDAR = "EconomicCalendar";
    /** The pages, by the keys of their tags. */
    static final List<TagDescription> PAGES = Arrays.asList(TagType.OPEN_LOGS, IMAGE_VIEWER, TagType.DAILY_LINEUP,
            LAYOUT_LIBRARY, REPORT_PROBLEM, TagType.FYI_NOTIFICATIONS);

    /** How many of the newest logs the log viewer lists. */
    static final int LOG_COUNT = 10;

    private ToolPages() {
    }

    /** True for the name of a tool page. */
    public static boolean isNamed(String name) {
        return PAGES.stream().anyMatch(tag -> tag.getKey().equals(name)) || ECONOMIC_CALENDAR.equals(name) || TagType.REPORTS.getKey().equals(name);
    }

    /** Opens the tool page of that name. */
    public static void open(ClientApp app, String name) {
        if (TagType.OPEN_LOGS.getKey().equals(name)) {
            new LogViewerDialog(ClientApp.getMainFrame(), LogFileType.TWS, LOG_COUNT).setVisible(true);
        } else if (IMAGE_VIEWER.getKey().equals(name)) {
            new ImageViewerFrame().setVisible(true);
        } else if (TagType.DAILY_LINEUP.getKey().equals(name)) {
            new ShowDailyLineupAction().run();
        } else if (LAYOUT_LIBRARY.getKey().equals(name)) {
            LayoutHelper.openEditor();
        } else if (REPORT_PROBLEM.getKey().equals(name)) {
            new RuntimeFlags(ClientApp.getMainFrame()).setVisible(true);
        } else if (TagType.FYI_NOTIFICATIONS.getKey().equals(name)) {
            feature.fyi.FYINotificationsSidecarWindow.open(ClientApp.getMainFrame());
        } else if (TagType.REPORTS.getKey().equals(name)) {
            feature.oats.OatsFacade.open(app); // the order reports (the search's Reports window)
        } else if (ECONOMIC_CALENDAR.equals(name)) {
            app.getCalendars().openUnifiedCalendar();
        }
    }

    /** Adds the tools' items to a hotkey menu: each tool page, and the journal while it is on. */
    public static void addItems(JMenu menu, HotkeyMgr mgr) {
        for (TagDescription page : PAGES) {
            if (page != TagType.DAILY_LINEUP || ShowDailyLineupAction.isEnabled()) {
                menu.add(new JMenuItem(page.getText())).addActionListener(Page.named(page.getKey()));
            }
        }
        if (ShowJournalAction.isEnabled2()) {
            menu.add(new HotkeyItem(TagType.SHOW_JOURNAL, ShowJournalAction::new).createItem(mgr));
        }
    }
}
