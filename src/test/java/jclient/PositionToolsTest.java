package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import brokerage.PriceUtils;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.performance.portfolio.PerformancePortfolioPanel;
import feature.performance.portfolio.PortfolioPerformance;

import jalrotor.AccountPanel;
import jalrotor.AccountPrintDialog;
import jalrotor.PortfolioType;

import jclient.action.MenuRegistry;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import ji18n.Language;

import pelbetec.ContractSelectionPanel;
import pelbetec.TradingHotkeyMenu;

import portfolio.view.FilterPanel;

import talrenex.PositionValues;

import trader.common.tag.TagType;
import trader.option.combo.ComboJTable;

import veldaren.contract.QuoteElementCombo;

/**
 * The portfolio's tools at the stand-in server, over the positions of two options and a stock that
 * the session buys: an option's cost basis counts its multiplier, the Portfolio tab's filter
 * narrows its rows, the account window prints its report, the combo builder lists its legs, and
 * choosing a contract in portfolio performance refreshes it once and shows that contract's positions.
 */
class PositionToolsTest extends StandInSupport
{
    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        PortfolioType.IB.portfolio().clearPositions(); // the positions that the class's stand-in sends alone
        frame = withWorkspace(logOn());
        buy(new Instrument2(2005, "ACME", SecurityType.OPT, "SMART", "USD"), 2);
        buy(new Instrument2(2006, "ACME", SecurityType.OPT, "SMART", "USD"), 2);
        buy(new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD"), 10);
        waitFor(() -> PortfolioType.IB.portfolio().positionCount() >= 3 ? Boolean.TRUE : null);
    }

    @AfterAll
    static void stop() throws Exception {
        close(frame);
    }

    @Test
    void anOptionsCostBasisCountsItsMultiplier() throws Exception {
        PriceUtils call = waitFor(() -> PortfolioType.IB.portfolio().getPosition(2005));
        PositionValues values = waitFor(call::getPositionDetails);
        // 2 calls at the average price, 100 shares each; the P&L is the market value less that
        assertEquals(2 * call.getAverageCost() * 100, values.getCostBasis(), 1e-6);
        assertEquals(call.getMarketValue(), values.getMarketValue(), 0.01);
    }

    @Test
    void thePortfolioTabsFilterKeepsTheMatchingContracts() throws Exception {
        openPage(frame, "Portfolio");
        belvalio.ComponentTab tab = waitOnEdt(() -> portfolioTab());
        PositionModel rows = waitOnEdt(() -> {
            PositionModel model = find(tab.getComponent(), CustomTable.class).getModel();
            return symbols(model).contains("ACME") && symbols(model).contains("BOLT") ? model : null;
        });
        FilterPanel filter = find(tab.getComponent(), FilterPanel.class);
        runOnEdt(() -> filter.setFilter("BO"));
        waitOnEdt(() -> symbols(rows).contains("BOLT") && !symbols(rows).contains("ACME") ? Boolean.TRUE : null);
        runOnEdt(() -> filter.setFilter(""));
        waitOnEdt(() -> symbols(rows).contains("ACME") && symbols(rows).contains("BOLT") ? Boolean.TRUE : null);
    }

    @Test
    void theAccountWindowPrintsItsReport() throws Exception {
        JMenuItem account = onEdt(() -> item(frame.getJMenuBar(), TagType.ACCOUNT_WINDOW.getText()));
        SwingUtilities.invokeAndWait(account::doClick);
        AccountPanel accountWindow = waitFor(() -> ClientApp.getInstance().lookup(AccountPanel.class));
        JMenuItem print = onEdt(() -> item(accountWindow.getJMenuBar(), Language.get("Print") + "..."));
        SwingUtilities.invokeLater(print::doClick);
        AccountPrintDialog dialog = waitFor(() -> window(AccountPrintDialog.class));
        SwingUtilities.invokeLater(() -> button(dialog, Language.get("Print")).doClick());
        // the report is built, and the printer is asked for: its dialog, or the note that there is none
        Window printer = waitFor(() -> window(Dialog.class, w -> w != dialog && (find(w, JOptionPane.class) != null || w.getClass().getName().startsWith("sun.print"))));
        java.lang.reflect.Field manager = toolkit.print.BasePrintDialog.class.getDeclaredField("printManager");
        manager.setAccessible(true);
        List<String> lines = ((toolkit.print.PrintManager) manager.get(dialog)).getDocument().getLines();
        int portfolio = lines.indexOf("Account Portfolio");
        assertTrue(portfolio > 0, lines.toString());
        assertTrue(lines.subList(portfolio, lines.size()).stream().anyMatch(l -> l.contains("BOLT")), lines.toString());
        // the balances hold the options' market value apart from the stock's
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("OptionMarketValue") && l.endsWith("USD")), lines.toString());
        SwingUtilities.invokeAndWait(printer::dispose);
        SwingUtilities.invokeAndWait(accountWindow::dispose);
    }

    @Test
    void theCombosLegsListShowsEachLeg() throws Exception {
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), "Combo");
        SwingUtilities.invokeAndWait(item::doClick);
        Window book = waitFor(() -> window(Window.class, w -> find(w, ComboJTable.class) != null));
        type(find(book, ContractSelectionPanel.class), "ACME");
        JTable chain = find(book, feature.optionseries.OptionSeriesPanel.class).getChainTable();
        waitOnEdt(() -> chain.getRowCount() == 5 && chain.getValueAt(0, 0) != null ? Boolean.TRUE : null);
        // the 100 call and the 100 put
        click(chain, 2, 0);
        click(chain, 2, 4);
        // each leg's row shows its contract and ratio
        ComboJTable legs = find(book, ComboJTable.class);
        trader.option.combo.OptionComboModel model = (trader.option.combo.OptionComboModel) legs.getModel();
        List<String> contracts = waitOnEdt(() -> {
            List<String> shown = new ArrayList<String>();
            for (int row = 0; row < legs.getRowCount(); row++) {
                List<String> cells = texts(legs, row);
                Instrument2 leg = model.getRowItem(row, 0).getInstrument();
                if (leg != null && cells.contains(leg.getDescription()) && cells.contains("1")) {
                    shown.add(leg.getDescription());
                }
            }
            return shown.size() == 2 ? shown : null;
        });
        assertTrue(contracts.get(0).startsWith("ACME"), contracts.toString());
        close(book);
    }

    @Test
    void choosingAContractInPortfolioPerformanceShowsItsPositionsOnce() throws Exception {
        openPage(frame, PortfolioPerformance.NAME);
        PerformancePortfolioPanel panel = waitOnEdt(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
            .map(w -> find(w, PerformancePortfolioPanel.class)).filter(p -> p != null).findFirst().orElse(null));
        QuoteElementCombo contracts = waitOnEdt(() -> {
            QuoteElementCombo combo = find(panel, QuoteElementCombo.class);
            return combo.getItemCount() >= 3 ? combo : null;
        });
        AtomicInteger refreshes = new AtomicInteger();
        panel.getSource().addListener(e -> refreshes.incrementAndGet());
        runOnEdt(() -> contracts.setSelectedIndex(1));
        Instrument2 chosen = onEdt(() -> contracts.getCurrentElement().getInstrument());
        Thread.sleep(1000);
        int settled = onEdt(refreshes::get);
        Thread.sleep(1000);
        // the choice refreshed the source, and nothing chooses it again and again: the streamed
        // positions refresh it a few times a second, a choice made again on each refresh thousands
        assertTrue(settled > 0);
        assertTrue(onEdt(refreshes::get) - settled < 50);
        assertEquals(chosen, onEdt(contracts::getSelection));
        // below, the positions of the chosen contract with their performance
        PositionModel rows = find(SwingUtilities.getWindowAncestor(panel), CustomTable.class).getModel();
        waitOnEdt(() -> {
            List<String> shown = new ArrayList<String>();
            for (int i = 0; i < rows.getRowCount(); i++) {
                Position row = rows.getPosition(i);
                if (row != null && row.getContract() != null && row.getContract().getConid() > 0) {
                    shown.add(row.getContract().getSymbol());
                }
            }
            return shown.equals(Arrays.asList(chosen.getLocalSymbol())) ? Boolean.TRUE : null;
        });
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
    }

    @Test
    void aContractBoughtWhilePortfolioPerformanceIsOpenJoinsItsList() throws Exception {
        openPage(frame, PortfolioPerformance.NAME);
        PerformancePortfolioPanel panel = waitOnEdt(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
            .map(w -> find(w, PerformancePortfolioPanel.class)).filter(p -> p != null).findFirst().orElse(null));
        QuoteElementCombo contracts = waitOnEdt(() -> {
            QuoteElementCombo combo = find(panel, QuoteElementCombo.class);
            return combo.getItemCount() >= 3 ? combo : null;
        });
        buy(new Instrument2(1003, "CRUX", SecurityType.STK, "SMART", "USD"), 5);
        waitOnEdt(() -> contracts.getFilteredItems().stream().anyMatch(e -> e.getConid() == 1003) ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
    }

    @Test
    void aSymbolTypedInPortfolioPerformanceChoosesItsContract() throws Exception {
        openPage(frame, PortfolioPerformance.NAME);
        PerformancePortfolioPanel panel = waitOnEdt(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
            .map(w -> find(w, PerformancePortfolioPanel.class)).filter(p -> p != null).findFirst().orElse(null));
        QuoteElementCombo contracts = waitOnEdt(() -> {
            QuoteElementCombo combo = find(panel, QuoteElementCombo.class);
            return combo.getItemCount() >= 3 ? combo : null;
        });
        runOnEdt(() -> contracts.selectInstrument(contracts.getFilteredItems().stream()
            .filter(e -> e.getConid() != 1002).findFirst().get().getInstrument()));
        // Enter in the editor's field, with BOLT typed there
        runOnEdt(() -> {
            javax.swing.JTextField field = (javax.swing.JTextField) contracts.getEditor().getEditorComponent();
            field.setText("BOLT");
            field.postActionEvent();
        });
        waitOnEdt(() -> contracts.getSelection().getConid() == 1002 ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
    }

    private static void buy(Instrument2 contract, int size) {
        assertTrue(ClientApp.getInstance().sendRequest(new OrderRequest("DU100001", Integer.toString(size), "1", contract, null,
                Double.MAX_VALUE, OrderFormatter.fromCode('1'), -1, null)));
    }

    private static belvalio.ComponentTab portfolioTab() {
        for (int i = 0; i < frame.getTabCount(); i++) {
            if (frame.getTab(i).getContent() instanceof ActivityMonitorContent
                    && ((ActivityMonitorContent) frame.getTab(i).getContent()).getContentType() == ActivityMonitorContentType.PORTFOLIO) {
                return (belvalio.ComponentTab) frame.getTab(i);
            }
        }
        return null;
    }

    private static List<String> symbols(PositionModel rows) {
        List<String> symbols = new ArrayList<String>();
        for (int i = 0; i < rows.getRowCount(); i++) {
            Position row = rows.getPosition(i);
            if (row != null && row.getContract() != null) {
                // an option's symbol is its local symbol ("ACME 20270115 C100")
                symbols.add(row.getContract().getSymbol().split(" ")[0]);
            }
        }
        return symbols;
    }

    /** The texts that the table's cells of the row show. */
    private static List<String> texts(JTable table, int row) {
        List<String> texts = new ArrayList<String>();
        for (int c = 0; c < table.getColumnCount(); c++) {
            java.awt.Component cell = table.prepareRenderer(table.getCellRenderer(row, c), row, c);
            if (cell instanceof JLabel) {
                texts.add(((JLabel) cell).getText());
            }
        }
        return texts;
    }

    private static void click(JTable table, int row, int column) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(row, column, true);
            MouseEvent e = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false);
            for (MouseListener l : table.getMouseListeners()) {
                l.mouseClicked(e);
            }
        });
    }
}
