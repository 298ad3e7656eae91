package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ib.chart.insidechart.InsideChartPanel;

import belvalio.ScannerContent;

import scanner.Instrument;
import scanner.ScanListener;
import scanner.ScannerRow;
import scanner.ScannerSubscription;
import scanner.sidecar.MosaicScannerPage;
import scanner.sidecar.SidecarScannerWindow;

import standin.StandInServer;

import trader.tab.TabEvent;

/**
 * The market scanner at the stand-in server: the menus' Market Scanner opens the sidecar scanner
 * of the first built-in template, whose pages list the stand-in's stocks ranked by their scans,
 * with the inside chart of the scans' values beside them, and follow the ranking as the prices
 * move; the value column's sort menu changes the scans; a chosen row's contract is the selected
 * contract; closing the scanner ends its scans.
 */
class MarketScannerPageTest extends StandInSupport
{
    private static final long WAIT_MS = 30000;

    private static ClientApp app;
    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // the stand-in again, with a quicker market
        StandInServer.stop();
        System.setProperty(StandInServer.TICK_PROPERTY, "20");
        startStandIn();
        ClientMain.start("demo", "demo123", code -> { });
        app = ClientApp.getInstance();
        frame = waitFor(() -> ClientApp.getMainFrame() != null && ClientApp.getMainFrame().isShowing() && ClientApp.isFeedActive() ? ClientApp.getMainFrame() : null);
    }

    @AfterAll
    static void stop() throws Exception {
        close(frame);
        System.clearProperty(StandInServer.TICK_PROPERTY);
    }

    @Test
    void theScannerRanksTheStandInsStocksByItsScansAndFollowsTheirPrices() throws Exception {
        List<Frame> before = Arrays.asList(Frame.getFrames());
        openPage(frame, "MarketScanner");
        TabEvent book = waitFor(() -> window(TabEvent.class, f -> !before.contains(f) && f.getActiveTab() instanceof SidecarScannerWindow));
        SidecarScannerWindow window = (SidecarScannerWindow) book.getActiveTab();
        try {
            // the stocks' built-in template scans the top gainers and the top losers
            assertEquals(Arrays.asList("TOP_PERC_GAIN", "TOP_PERC_LOSE"), waitOnEdt(() -> window.getPages().size() == 2
                ? Arrays.asList(page(window, 0).getScanCode(), page(window, 1).getScanCode()) : null));
            // (a page list being built again is read once it is whole)
            List<Double> gainers = waitFor(() -> onEdt(() -> window.getPages().size() == 2 ? values(page(window, 0)) : null));
            List<Double> losers = waitFor(() -> onEdt(() -> window.getPages().size() == 2 ? values(page(window, 1)) : null));
            assertEquals(3, gainers.size());
            assertEquals(3, losers.size());
            for (int i = 1; i < 3; i++) {
                assertTrue(gainers.get(i - 1) >= gainers.get(i), "gainers " + gainers);
                assertTrue(losers.get(i - 1) <= losers.get(i), "losers " + losers);
            }
            // the table shows each row's contract and scan value; the inside chart beside it a bar a row
            String[] shown = waitFor(() -> onEdt(() -> {
                MosaicScannerPage page = page(window, 0);
                ScannerRow first = (ScannerRow) page.getModel().getPosition(0);
                return first == null ? null : new String[] { first.getInstrument().getSymbol(), first.scanContract().getText(),
                    cell(page.getScannerTable(), 0, 0), cell(page.getScannerTable(), 0, 1) };
            }));
            assertEquals(shown[0], shown[2]);
            assertEquals(shown[1], shown[3]);
            assertTrue(page(window, 0).getSplitPane().getView() instanceof InsideChartPanel);

            // the ranking follows the prices: a new order of the rows comes in
            List<String> order = waitFor(() -> onEdt(() -> symbols(page(window, 0))));
            waitFor(() -> onEdt(() -> symbols(page(window, 0)) == null || symbols(page(window, 0)).equals(order) ? null : Boolean.TRUE));

            // the chosen row's contract is the selection that the other windows open with
            int chosen = waitFor(() -> onEdt(() -> {
                book.toFront();
                book.requestFocus();
                JTable table = page(window, 0).getScannerTable();
                if (table.getRowCount() < 2) {
                    return null;
                }
                table.setRowSelectionInterval(1, 1);
                return page(window, 0).getModel().getPosition(1).getInstrument().getConid();
            }));
            waitFor(() -> onEdt(() -> app.getTabManager().selectedInstrument() != null && app.getTabManager().selectedInstrument().getConid() == chosen ? Boolean.TRUE : null));

            // a right click on the scan value offers the sorts that the template's scans give that column
            JTable scanTable = page(window, 0).getScannerTable();
            SwingUtilities.invokeAndWait(() -> {
                java.awt.Rectangle value = scanTable.getCellRect(0, 1, true);
                scanTable.dispatchEvent(new java.awt.event.MouseEvent(scanTable, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0,
                        value.x + 2, value.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
            });
            javax.swing.JMenu sorts = waitFor(() -> onEdt(() -> Arrays.stream(javax.swing.MenuSelectionManager.defaultManager().getSelectedPath())
                .filter(m -> m instanceof javax.swing.JPopupMenu).flatMap(m -> Arrays.stream(((javax.swing.JPopupMenu) m).getComponents()))
                .filter(c -> c instanceof scanner.sidecar.SidecarSortMenu && c.isVisible()).map(c -> (javax.swing.JMenu) c).findFirst().orElse(null)));
            assertEquals(Arrays.asList(scanner.sidecar.vehicle.SortType.ASC.getLabel(), scanner.sidecar.vehicle.SortType.DESC.getLabel(),
                    scanner.sidecar.vehicle.SortType.BOTH.getLabel()), onEdt(() -> {
                List<String> items = new ArrayList<String>();
                for (java.awt.Component item : sorts.getMenuComponents()) {
                    if (item.isVisible()) {
                        items.add(((javax.swing.JMenuItem) item).getText());
                    }
                }
                return items;
            }));
            // sorting the value ascending leaves the scan that sorts it so: the top losers
            SwingUtilities.invokeAndWait(() -> ((javax.swing.JMenuItem) sorts.getMenuComponent(0)).doClick());
            waitFor(() -> onEdt(() -> window.getPages().size() == 1 && "TOP_PERC_LOSE".equals(page(window, 0).getScanCode()) ? Boolean.TRUE : null));
            SwingUtilities.invokeAndWait(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());

            // closing the scanner ends its scans at the server
            String requestId = app.getScannerManager().currentScanner().getSession().getRequestId();
            assertTrue(app.getScannerManager().isSubscribed(requestId));
            close(book);
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(book.isDisplayable());
            assertFalse(app.getScannerManager().isSubscribed(requestId));
        } finally {
            SwingUtilities.invokeAndWait(() -> book.dispose());
        }
    }

    /** The window's page of the index: the pages are made again when the workspace changes. */
    @SuppressWarnings("unchecked")
    private static MosaicScannerPage page(SidecarScannerWindow window, int index) {
        return ((List<MosaicScannerPage>) window.getPages()).get(index);
    }

    @Test
    void aScanTheServerDoesNotKnowEndsWithItsError() throws Exception {
        ScannerContent content = new ScannerContent();
        content.setInstrument(Instrument.STOCK);
        content.setScanCode("NO_SUCH_SCAN");
        AtomicReference<String> error = new AtomicReference<String>();
        ScannerSubscription scan = new ScannerSubscription(content, new ScanListener() {
            @Override
            public void onScanError(String message) {
                error.set(message);
            }
        });
        scan.start();
        assertTrue(waitFor(error::get).contains("NO_SUCH_SCAN"));
        assertTrue(scan.isFinished());
        assertFalse(app.getScannerManager().isSubscribed(scan.getSession().getRequestId()));
    }

    /** The numbers of the page's rows' scan values, in their order; null before there are rows. */
    private static List<Double> values(MosaicScannerPage page) {
        List<Double> values = new ArrayList<Double>();
        for (int i = 0; i < page.getModel().getRowCount(); i++) {
            ScannerRow row = (ScannerRow) page.getModel().getPosition(i);
            values.add(Double.valueOf(row.scanContract().getText().replace("%", "")));
        }
        return values.isEmpty() ? null : values;
    }

    /** The symbols of the page's rows, in their order; null before there are rows. */
    private static List<String> symbols(MosaicScannerPage page) {
        List<String> symbols = new ArrayList<String>();
        for (int i = 0; i < page.getModel().getRowCount(); i++) {
            symbols.add(page.getModel().getPosition(i).getInstrument().getSymbol());
        }
        return symbols.isEmpty() ? null : symbols;
    }

    /** The text that the table shows in the cell. */
    private static String cell(JTable table, int row, int column) {
        return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
    }

    /** The scans take longer: waitFor with this class's wait. */
    public static <T> T waitFor(Supplier<T> check) throws InterruptedException {
        return waitFor(WAIT_MS, check);
    }
}
