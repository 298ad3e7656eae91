package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipFile;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ib.chart.gui.ImageViewerFrame;

import feature.error.RuntimeFlags;
import feature.journal.ui.JournalTile;

import jclient.logging.LogTextDialog;
import jclient.logging.LogViewerDialog;
import jclient.page.Page;

import trader.tab.TabEvent;

/**
 * The tool pages at the stand-in server, opened by their names as the Classic menu's items open
 * them: the log viewer lists the log folder's plain logs, newest first, and shows the chosen one;
 * the problem report bundles its description with the logs into the log folder; the image viewer
 * and the journal open; the Tools submenu names its pages by their tags.
 */
class ToolPagesTest extends StandInSupport
{
    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = logOn();
    }

    @AfterAll
    static void stop() throws Exception {
        close(frame);
    }

    @Test
    void theLogViewerListsThePlainLogsNewestFirstAndShowsTheChosenOne() throws Exception {
        File logs = installDir.resolve("logs").toFile();
        logs.mkdirs();
        File older = write(new File(logs, "tws.20260101.log"), "an older day's line");
        File newer = write(new File(logs, "tws.20260102.log"), "the newer day's line");
        write(new File(logs, "notes.txt"), "not a log");
        older.setLastModified(System.currentTimeMillis() - 3_600_000L);
        newer.setLastModified(System.currentTimeMillis() - 1_800_000L);

        open("Open_Logs"); // modal: it waits for the user, so it opens off this thread
        LogViewerDialog viewer = waitOnEdt(() -> window(LogViewerDialog.class));
        try {
            JList<?> list = onEdt(() -> find(viewer, JList.class));
            List<String> names = onEdt(() -> {
                List<String> shown = new ArrayList<String>();
                for (int i = 0; i < list.getModel().getSize(); i++) {
                    shown.add(list.getModel().getElementAt(i).toString());
                }
                return shown;
            });
            // the logs of the day only (the program's own tws.log, when it writes here, comes first)
            names.remove("tws");
            assertEquals(Arrays.asList("tws.20260102", "tws.20260101"), names);

            SwingUtilities.invokeLater(() -> {
                list.setSelectedIndex(list.getModel().getSize() - 1);
                button(viewer, "Open Logs").doClick();
            });
            LogTextDialog text = waitOnEdt(() -> window(LogTextDialog.class));
            String shown = onEdt(() -> find(text, JTextArea.class).getText());
            assertTrue(shown.contains("an older day's line"), shown);
            assertTrue(shown.contains(older.getAbsolutePath()), shown);
            SwingUtilities.invokeAndWait(text::dispose);
        } finally {
            SwingUtilities.invokeAndWait(viewer::dispose);
        }
    }

    @Test
    void theProblemReportBundlesItsDescriptionWithTheLogsInTheLogFolder() throws Exception {
        File logs = installDir.resolve("logs").toFile();
        logs.mkdirs();
        write(new File(logs, "tws.log"), "the session's log");

        open("Report_Problem");
        RuntimeFlags report = waitOnEdt(() -> window(RuntimeFlags.class));
        SwingUtilities.invokeLater(() -> {
            find(report, JTextArea.class).setText("quotes stop after a reconnect");
            button(report, "Send").doClick();
        });
        File bundle = waitFor(() -> {
            File[] zips = logs.listFiles((dir, name) -> name.endsWith(".zip"));
            return zips != null && zips.length == 1 ? zips[0] : null;
        });
        try (ZipFile zip = new ZipFile(bundle)) {
            List<String> entries = new ArrayList<String>();
            zip.stream().forEach(e -> entries.add(e.getName()));
            assertTrue(entries.contains("tws.log"), entries.toString());
            String problem = entries.stream().filter(n -> n.startsWith("problem-")).findFirst().orElse(null);
            assertNotNull(problem, entries.toString());
            String text = new String(zip.getInputStream(zip.getEntry(problem)).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text.endsWith("quotes stop after a reconnect"), text);
        }
        // the message that tells where the report went; then the report closes
        Window told = waitOnEdt(() -> window(javax.swing.JDialog.class, w -> w.getOwner() == report));
        SwingUtilities.invokeAndWait(told::dispose);
        waitOnEdt(() -> report.isDisplayable() ? null : Boolean.TRUE);
    }

    @Test
    void theToolsSubmenuNamesItsPagesByTheirTags() {
        JMenu classic = classicMenu();
        JMenu tools = onEdt(() -> (JMenu) Arrays.stream(classic.getMenuComponents())
            .filter(c -> c instanceof JMenu && trader.common.tag.TagType.TOOLS.getText().equals(((JMenu) c).getText())).findFirst().orElse(null));
        assertEquals(Arrays.asList("Quote Grid", "Market Scanner", "Calculator", "Reports"),
            onEdt(() -> Arrays.stream(tools.getMenuComponents()).map(c -> ((javax.swing.JMenuItem) c).getText()).collect(java.util.stream.Collectors.toList())));
    }

    @Test
    void theImageViewerAndTheJournalOpenFromTheClassicMenu() throws Exception {
        JMenu classic = classicMenu();
        SwingUtilities.invokeAndWait(() -> item(classic, "Image Viewer").doClick());
        ImageViewerFrame viewer = waitOnEdt(() -> window(ImageViewerFrame.class));
        SwingUtilities.invokeAndWait(viewer::dispose);

        SwingUtilities.invokeAndWait(() -> item(classic, "Show Journal").doClick());
        TabEvent book = waitOnEdt(() -> Arrays.stream(Window.getWindows())
            .filter(w -> w instanceof TabEvent && w.isShowing() && ((TabEvent) w).getActiveTab() instanceof JournalTile)
            .map(w -> (TabEvent) w).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(book::dispose);
    }

    @Test
    void theSymbolFieldsMenuSearchesByCompanyName() throws Exception {
        javax.swing.JTextField field = new javax.swing.JTextField();
        AtomicReference<elrelin.DefinitionList> chosen = new AtomicReference<elrelin.DefinitionList>();
        elrelin.DialogView view = new elrelin.DialogView() {
            @Override
            public Window getWindow() {
                return frame;
            }

            @Override
            public void show(Messenger messenger, elrelin.DefinitionList definitions, ResultSink sink) {
                chosen.set(definitions);
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            frame.getContentPane().add(field);
            frame.validate();
        });
        try {
            // a company name that one contract has: the field gets it straight away
            searchByCompany(field, view, "industries");
            elrelin.DefinitionList bolt = waitFor(chosen::get);
            assertEquals("BOLT", bolt.get(0).getSymbol());

            // a text that two companies' names hold: the search window lists both
            searchByCompany(field, view, "c");
            feature.company.CompanyTickerSearchWindow found = waitOnEdt(() -> window(feature.company.CompanyTickerSearchWindow.class));
            javax.swing.JTable companies = waitOnEdt(() -> {
                javax.swing.JTable t = find(found, javax.swing.JTable.class);
                return t != null && t.getRowCount() > 1 ? t : null;
            });
            assertEquals(Arrays.asList("ACME", "CRUX"), onEdt(() -> Arrays.asList(companies.getValueAt(0, 0), companies.getValueAt(1, 0))));
            SwingUtilities.invokeAndWait(found::dispose);

            // an empty field sends nothing: the window opens with nothing found
            searchByCompany(field, view, "");
            feature.company.CompanyTickerSearchWindow none = waitOnEdt(() -> window(feature.company.CompanyTickerSearchWindow.class));
            assertEquals(null, onEdt(() -> find(none, javax.swing.JTable.class)));
            SwingUtilities.invokeAndWait(none::dispose);
        } finally {
            SwingUtilities.invokeAndWait(() -> frame.getContentPane().remove(field));
        }
    }

    /** What a symbol field does on enter (ContractMenu), then Find in its menu's company search. */
    private static void searchByCompany(javax.swing.JTextField field, elrelin.DialogView view, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> ContractMenu.show(text, view, field, jclient.selectmenu.ContractMenuFlavour.REFERENCE_CONTRACT));
        javax.swing.JPopupMenu popup = waitFor(ToolPagesTest::findPopup);
        SwingUtilities.invokeAndWait(() -> button(popup, "Find").doClick());
    }

    @Test
    void theEconomicCalendarShowsTheEventsOfTheChosenDay() throws Exception {
        JMenu classic = classicMenu();
        SwingUtilities.invokeAndWait(() -> item(classic, "Economic Calendar").doClick());
        TabEvent book = waitOnEdt(() -> Arrays.stream(Window.getWindows())
            .filter(w -> w instanceof TabEvent && w.isShowing() && ((TabEvent) w).getActiveTab() instanceof feature.calendars.unified.CalendarTile)
            .map(w -> (TabEvent) w).findFirst().orElse(null));
        try {
            // the day view (the first of the mode buttons), then the 16th of the month: BOLT's earnings (events.json)
            SwingUtilities.invokeAndWait(() -> all(book, feature.calendars.unified.ui.OutlinedButton.class).get(0).doClick());
            java.time.LocalDate today = java.time.LocalDate.now();
            int months = (2026 * 12 + 11) - (today.getYear() * 12 + today.getMonthValue() - 1); // to December 2026
            for (int i = 0; i < Math.abs(months); i++) {
                SwingUtilities.invokeAndWait(() -> button(book, months > 0 ? ">" : "<").doClick());
            }
            SwingUtilities.invokeAndWait(() -> button(book, "16").doClick());
            assertEquals(Arrays.asList("BOLT|After close|0.40"), waitFor(() -> rows(book, 1)));
            // the 15th's two kinds of events share the view's width side by side, the notice under them
            SwingUtilities.invokeAndWait(() -> {
                book.setSize(1400, 700);
                book.validate();
                button(book, "15").doClick();
            });
            assertEquals(Arrays.asList("ACME|Before open|1.25", "Retail sales|US|0.4%"), waitFor(() -> rows(book, 2)));
            waitOnEdt(() -> {
                Component day = all(book, feature.calendars.unified.ui.view.DayViewPanel.class).get(0);
                List<javax.swing.JTable> tables = all(book, javax.swing.JTable.class);
                javax.swing.JLabel notice = all(book, javax.swing.JLabel.class).stream().filter(l -> l.getText() != null && l.getText().startsWith("Showing")).findFirst().orElse(null);
                int bottom = SwingUtilities.convertPoint(tables.get(0), 0, tables.get(0).getHeight(), day).y;
                return tables.stream().allMatch(t -> t.getVisibleRect().width > day.getWidth() / 3)
                    && notice != null && SwingUtilities.convertPoint(notice, 0, 0, day).y > bottom ? Boolean.TRUE : null;
            });
            // a day without events shows no table
            SwingUtilities.invokeAndWait(() -> button(book, "17").doClick());
            assertEquals(Arrays.asList(), waitFor(() -> rows(book, 0)));
            // the week view (the second mode button): the 15th's cell has a row a kind, whose click shows its events
            SwingUtilities.invokeAndWait(() -> all(book, feature.calendars.unified.ui.OutlinedButton.class).get(1).doClick());
            List<feature.calendars.unified.ui.view.EventHeaderPanel> kinds = waitOnEdt(() -> {
                List<feature.calendars.unified.ui.view.EventHeaderPanel> shown = all(book, feature.calendars.unified.ui.view.EventHeaderPanel.class).stream().filter(r -> r.getHeight() > 0).toList();
                return shown.size() > 1 ? shown : null;
            });
            for (int i = 0; i < 2; i++) {
                javax.swing.JPanel kind = kinds.get(i);
                String value = i == 0 ? "1.25" : "0.4%"; // ACME's estimate, then the retail sales' forecast
                SwingUtilities.invokeAndWait(() -> kind.dispatchEvent(new java.awt.event.MouseEvent(kind, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
                Window popup = waitOnEdt(() -> window(feature.calendars.unified.ui.CalendarPopup.class));
                assertTrue(onEdt(() -> all((Container) popup, javax.swing.JLabel.class).stream().anyMatch(l -> value.equals(l.getText()))), value);
                // its white text on a dark background; it goes as the focus does, to the calendar
                assertTrue(onEdt(() -> ((feature.calendars.unified.ui.CalendarPopup) popup).getContentHost().getScrollPane().getViewport().getBackground().getRed() < 64));
                waitOnEdt(() -> popup.isFocused() ? Boolean.TRUE : null);
                runOnEdt(book::requestFocus);
                waitOnEdt(() -> popup.isVisible() ? null : Boolean.TRUE);
            }
        } finally {
            SwingUtilities.invokeAndWait(book::dispose);
        }
    }

    @Test
    void theLayoutLibraryListsTheServersLayoutsAndSearchesThem() throws Exception {
        open("Layout_Library");
        javax.swing.JFrame library = waitOnEdt(() -> Arrays.stream(Window.getWindows())
            .filter(w -> w.isShowing() && w instanceof javax.swing.JFrame && find((Container) w, feature.layoutlib.LayoutBrowser.class) != null)
            .map(w -> (javax.swing.JFrame) w).findFirst().orElse(null));
        try {
            // the stand-in's library, in its cards
            assertEquals(Arrays.asList("Day Trader", "Options Trader", "Long-term Investor"), waitOnEdt(() -> {
                List<String> names = new ArrayList<String>();
                for (feature.layoutlib.LayoutCard card : all(library, feature.layoutlib.LayoutCard.class)) {
                    names.add(card.getLayoutEntry().getName());
                }
                return names.size() == 3 ? names : null;
            }));
            // a search that no layout matches: the card area says so
            SwingUtilities.invokeAndWait(() -> {
                javax.swing.JTextField field = find(library, jutils.WatermarkTextField.class);
                field.setText("no such layout");
                field.dispatchEvent(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
                    java.awt.event.KeyEvent.VK_ENTER, '\n'));
            });
            waitOnEdt(() -> all(library, javax.swing.JLabel.class).stream()
                .anyMatch(l -> "No matching Layouts found".equals(l.getText())) ? Boolean.TRUE : null);
        } finally {
            SwingUtilities.invokeAndWait(library::dispose);
        }
    }

    @Test
    void theFyiSidecarListsTheServersNotificationTypesAndTakesTheAcknowledgement() throws Exception {
        open("Fyi_Notifications");
        Window sidecar = waitOnEdt(() -> window(feature.fyi.FYINotificationsSidecarWindow.class));
        try {
            // the FYI server's types (the stand-in's), under its disclaimers
            assertEquals(Arrays.asList("A dividend of a stock you hold is announced", "A company whose stock you hold reports its earnings",
                "An option you hold expires within a week"), waitOnEdt(() -> {
                    List<String> types = new ArrayList<String>();
                    for (Component row : all(sidecar, Component.class)) {
                        if (row.getClass().getName().equals("feature.fyi.HistoryRow")) {
                            types.add(find((Container) row, javax.swing.JLabel.class).getText());
                        }
                    }
                    return types.size() == 3 ? types : null;
                }));
            assertTrue(onEdt(() -> find(sidecar, JTextArea.class).getText()).contains("Earnings notifications are for information only."));
            SwingUtilities.invokeAndWait(() -> button(sidecar, "Acknowledge").doClick());
            waitOnEdt(() -> all(sidecar, javax.swing.JLabel.class).stream()
                .anyMatch(l -> "Disclaimers Reviewed".equals(l.getText())) ? Boolean.TRUE : null);
        } finally {
            SwingUtilities.invokeAndWait(sidecar::dispose);
        }
    }

    /** The rendered rows of the calendar tables in the window, once there are that many; else null. */
    private static List<String> rows(Container window, int count) {
        return onEdt(() -> {
            List<String> rows = new ArrayList<String>();
            for (javax.swing.JTable table : all(window, javax.swing.JTable.class)) {
                for (int r = 0; r < table.getRowCount(); r++) {
                    List<String> cells = new ArrayList<String>();
                    for (int c = 0; c < table.getColumnCount(); c++) {
                        Component cell = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
                        cells.add(((javax.swing.JLabel) cell).getText());
                    }
                    rows.add(String.join("|", cells));
                }
            }
            return rows.size() == count ? rows : null;
        });
    }

    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && child.isShowing()) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    private static JMenu classicMenu() {
        return onEdt(() -> find(frame.getJMenuBar(), pelbetec.TradingHotkeyMenu.class));
    }

    private static javax.swing.JPopupMenu findPopup() {
        return onEdt(() -> {
            for (Window w : Window.getWindows()) {
                javax.swing.JPopupMenu p = w.isShowing() && w instanceof javax.swing.RootPaneContainer
                    ? find(((javax.swing.RootPaneContainer) w).getLayeredPane(), SearchPopup.class) : null;
                if (p != null && p.isShowing()) {
                    return p;
                }
            }
            return null;
        });
    }

    private static void open(String page) {
        SwingUtilities.invokeLater(() -> Page.named(page).actionPerformed(new ActionEvent(frame, 0, page)));
    }

    private static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), (text + "\n").getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
