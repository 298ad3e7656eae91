package feature.calendars.unified;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.calendars.unified.ui.meta.EventPanel;
import feature.calendars.unified.ui.view.DayViewPanel;
import feature.calendars.unified.ui.view.EventHeaderPanel;

import java.awt.Component;
import java.awt.Container;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import belvalio.Settings;

import jclient.ClientApp;

import jutils.CalendarWrapper;

import trader.common.IconSource;
import trader.common.tag.TagType;
import trader.tab.TabManager;

import veldaren.plaf.LookAndFeelSettings;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A calendar tile loads meta_data.json and events.json from the working directory and shows the
 * events by day, week and month, and its filters write the filter data of the calendar.
 */
class CalendarTileTest {

    private static final String META = "{\"event_types\":[{\"id\":\"e1\",\"type\":\"corp_earnings\",\"group\":\"corp\",\"name\":\"Earnings\","
            + "\"fields\":[{\"key\":\"name\",\"label\":\"Name\",\"data_type\":\"string\",\"location\":\"table\"}]}],"
            + "\"filters\":[{\"key\":\"dividends\",\"id\":\"boolean\",\"label\":\"Dividends\",\"values\":[\"splits\"]},"
            + "{\"key\":\"splits\",\"id\":\"boolean\",\"label\":\"Splits\"}]}";
    private static final String EVENTS = "{\"events\":["
            + "{\"id\":\"1\",\"meta_id\":\"e1\",\"date\":\"20260310\",\"values\":{\"name\":\"A\"}},"
            + "{\"id\":\"2\",\"meta_id\":\"e1\",\"date\":\"20260310\",\"values\":{\"name\":\"B\"}}],\"counts\":{}}";

    @TempDir
    Path dir;

    private String userDir;
    private Object infoIcon;
    private CalendarDataProvider provider;
    private CalendarTile tile;

    @BeforeEach
    void loadTile() throws Exception {
        // the look and feel's info icon, which the table columns of the events show (its defaults
        // loaded first, as at the start: they are put once, and the icon is restored after the test)
        LookAndFeelSettings.getInstance();
        infoIcon = UIManager.get("icon.smallInfo");
        UIManager.put("icon.smallInfo", new IconSource("info"));
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        app.register(Settings.class, settings);
        app.register(TabManager.class, new TabManager());
        // a tile is a tab of the current workspace, which is saved with the settings
        System.setProperty("jclient.install.dir", dir.toString());
        settings.getWorkspaces().applyFontSettings(app);
        Files.write(dir.resolve("meta_data.json"), META.getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("events.json"), EVENTS.getBytes(StandardCharsets.UTF_8));
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", dir.toString());
        provider = new CalendarDataProvider();
        CalendarContext context = new CalendarContext(new UnifiedCalendarContent(), provider, null);
        SwingUtilities.invokeAndWait(() -> tile = new CalendarTile(context));
        SwingUtilities.invokeAndWait(() -> new RefreshAction(context, TagType.REFRESH, null).onAction(null));
        flush();
    }

    @AfterEach
    void restoreUserDir() {
        System.setProperty("user.dir", userDir);
        System.clearProperty("jclient.install.dir");
        UIManager.put("icon.smallInfo", infoIcon);
    }

    @Test
    void theDayViewListsTheLoadedEventsOfEachType() throws Exception {
        SwingUtilities.invokeAndWait(() -> provider.setDateMode(CalendarDateMode.DAY));
        flush();

        DayViewPanel day = find(CalendarTile.viewPanelOf(tile), DayViewPanel.class).get(0);
        EventPanel events = day.getPanelsByType().get("corp").getEventPanels().get("e1");
        assertEquals(2, events.getView().getRowCount());
        assertEquals(2, day.getPanelsByType().get("corp").getIndex());
    }

    @Test
    void theWeekAndMonthViewsShowARowForTheEventTypeInTheEventsDayCell() throws Exception {
        CalendarWrapper march = new CalendarWrapper();
        march.set(2026, 2, 10);
        for (CalendarDateMode mode : new CalendarDateMode[] {CalendarDateMode.WEEK, CalendarDateMode.MONTH}) {
            SwingUtilities.invokeAndWait(() -> {
                provider.setDate(march);
                provider.setDateMode(mode);
            });
            flush();
            // the cells share the view's height: the day's row fits in its cell
            SwingUtilities.invokeAndWait(() -> {
                CalendarTile.viewPanelOf(tile).setSize(800, 600);
                layOut(CalendarTile.viewPanelOf(tile));
            });
            List<EventHeaderPanel> rows = find(CalendarTile.viewPanelOf(tile), EventHeaderPanel.class);
            assertEquals(1, rows.size(), mode.toString());
            assertTrue(rows.get(0).getHeight() > 0, mode.toString());
        }
    }

    @Test
    void tickingAFilterWritesItAndClearsTheFiltersItGoesWith() throws Exception {
        List<JCheckBox> boxes = find(CalendarTile.filterContainerOf(tile), JCheckBox.class);
        assertEquals(2, boxes.size());

        SwingUtilities.invokeAndWait(() -> boxes.get(1).doClick());
        assertTrue(provider.getState().getFilterData().getBoolean("splits"));
        flush();

        // the events came again for the filters, whose boxes are made anew: dividends goes with
        // splits, ticking it unticks splits
        List<JCheckBox> again = find(CalendarTile.filterContainerOf(tile), JCheckBox.class);
        assertTrue(again.get(1).isSelected());
        SwingUtilities.invokeAndWait(() -> again.get(0).doClick());
        flush();
        assertTrue(provider.getState().getFilterData().getBoolean("dividends"));
        assertFalse(provider.getState().getFilterData().getBoolean("splits"));
        assertFalse(find(CalendarTile.filterContainerOf(tile), JCheckBox.class).get(1).isSelected());
        assertNotNull(provider.getState().getMetaProvider());
    }

    @Test
    void theHeaderNamesTheDayOrTheWeekPicked() throws Exception {
        CalendarWrapper march = new CalendarWrapper();
        march.set(2026, 2, 12);
        SwingUtilities.invokeAndWait(() -> {
            provider.setDateMode(CalendarDateMode.DAY);
            provider.setDate(march);
        });
        flush();
        assertTrue(labels().contains("Thursday, March 12 2026"), labels().toString());

        SwingUtilities.invokeAndWait(() -> provider.setDateMode(CalendarDateMode.WEEK));
        flush();
        assertTrue(labels().contains("March 8 - March 14 2026"), labels().toString());
    }

    private List<String> labels() {
        List<String> texts = new ArrayList<String>();
        for (javax.swing.JLabel label : find(CalendarTile.viewPanelOf(tile), javax.swing.JLabel.class)) {
            texts.add(label.getText());
        }
        return texts;
    }

    private static void layOut(Component root) {
        root.doLayout();
        for (Component child : ((Container) root).getComponents()) {
            if (child instanceof Container) {
                layOut(child);
            }
        }
    }

    private static void flush() throws Exception {
        for (int i = 0; i < 5; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    private static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }
}
