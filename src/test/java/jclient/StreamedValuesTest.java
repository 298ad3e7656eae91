package jclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ib.chart.ChartPage;
import com.ib.chart.ChartWindow;

import jfix.OrderFormatter;
import jfix.OrderRequest;

import trader.qx.QuoteMatrixPanel;

/**
 * Streamed values at the stand-in server reach the screen by themselves: each quote that reaches a
 * row has its table redraw the row (the quote grid, the demo's order pages), a position's market
 * value follows the market (and its Portfolio tab row stays selected meanwhile), and an open chart
 * takes the contract's trades into its newest bar.
 */
class StreamedValuesTest extends StandInSupport
{
    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = withWorkspace(logOn());
    }

    @AfterAll
    static void stop() throws Exception {
        close(frame);
    }

    @Test
    void aQuoteRowIsRedrawnAsItsQuotesStream() throws Exception {
        openPage(frame, "QuoteGrid");
        JTable table = ((QuoteMatrixPanel) onEdt(() -> frame.getActiveTab())).getTable();
        SwingUtilities.invokeLater(() -> {
            table.editCellAt(table.getRowCount() - 1, 0);
            JTextField field = (JTextField) table.getEditorComponent();
            field.setText("ACME");
            field.postActionEvent();
        });
        waitFor(() -> table.getRowCount() == 2 ? Boolean.TRUE : null);
        assertTrue(updatesOf(table.getModel(), 0, false) >= 3, "the row is redrawn as its quotes come");
    }

    @Test
    void theDemoOrderPagesRowsAreRedrawnAsTheirQuotesStream() throws Exception {
        PositionModel stocks = waitFor(() -> onEdt(() -> {
            for (int i = 0; i < frame.getTabCount(); i++) {
                if ("Stocks".equals(frame.getTab(i).getName()) && frame.getTab(i).getPage().getRowCount() == 3) {
                    return frame.getTab(i).getPage();
                }
            }
            return null;
        }));
        assertTrue(updatesOf(stocks, 0, false) >= 3, "the row is redrawn as its quotes come");
    }

    @Test
    void aPositionsMarketValueFollowsTheMarket() throws Exception {
        assertTrue(ClientApp.getInstance().sendRequest(new OrderRequest("DU100001", "10", "1", acme(), null,
                Double.MAX_VALUE, OrderFormatter.fromCode('1'), -1, null)));
        double first = waitFor(() -> {
            brokerage.PriceUtils position = jalrotor.PortfolioType.IB.portfolio().getPosition(1001);
            return position == null ? null : Double.valueOf(position.getMarketValue());
        });
        waitFor(() -> jalrotor.PortfolioType.IB.portfolio().getPosition(1001).getMarketValue() != first ? Boolean.TRUE : null);

        // the Portfolio tab's row of the position keeps its selection while its values stream in
        openPage(frame, "Portfolio");
        CustomTable table = waitOnEdt(() -> {
            for (int i = 0; i < frame.getTabCount(); i++) {
                if (frame.getTab(i).getContent() instanceof feature.activitymonitor.ActivityMonitorContent
                        && ((feature.activitymonitor.ActivityMonitorContent) frame.getTab(i).getContent()).getContentType()
                            == feature.activitymonitor.ActivityMonitorContentType.PORTFOLIO) {
                    return find(((belvalio.ComponentTab) frame.getTab(i)).getComponent(), CustomTable.class);
                }
            }
            return null;
        });
        int row = waitOnEdt(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                Position position = table.getModel().getPosition(i);
                if (position != null && position.getContract() != null && "ACME".equals(position.getContract().getSymbol())) {
                    return Integer.valueOf(i);
                }
            }
            return null;
        }).intValue();
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
        assertTrue(updatesOf(table.getModel(), row, true) > 0, "the values stream in");
        assertTrue(onEdt(() -> table.isRowSelected(row)), "the selected row stays selected");
    }

    @Test
    void anOpenChartTakesTheLiveTradesIntoItsNewestBar() throws Exception {
        Instrument2 acme = acme();
        AtomicReference<ChartWindow> window = new AtomicReference<ChartWindow>();
        SwingUtilities.invokeAndWait(() -> window.set(ChartPage.show(acme)));
        XYDataset prices = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getDataset();
        double loaded = waitFor(() -> onEdt(() -> prices.getItemCount(0) > 0 ? prices.getYValue(0, prices.getItemCount(0) - 1) : null));
        // the newest bar moves with the trades, and closes at the contract's last trade
        waitFor(() -> onEdt(() -> {
            double newest = prices.getYValue(0, prices.getItemCount(0) - 1);
            return newest != loaded && Math.abs(newest - acme.quote().getLastPrice()) < 0.005 ? Boolean.TRUE : null;
        }));
        SwingUtilities.invokeAndWait(() -> window.get().close());
    }

    /** How many times in three seconds the model tells its table that the row changed (with allRows, a change of all of them counts). */
    private static int updatesOf(TableModel model, int row, boolean allRows) throws Exception {
        AtomicInteger updates = new AtomicInteger();
        javax.swing.event.TableModelListener listener = e -> {
            if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() <= row && row <= e.getLastRow() && (allRows || e.getLastRow() != Integer.MAX_VALUE)) {
                updates.incrementAndGet();
            }
        };
        SwingUtilities.invokeAndWait(() -> model.addTableModelListener(listener));
        Thread.sleep(3000);
        SwingUtilities.invokeAndWait(() -> model.removeTableModelListener(listener));
        return updates.get();
    }
}
