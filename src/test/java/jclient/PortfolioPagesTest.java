package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorWindow;
import feature.performance.portfolio.PortfolioActivityMonitor;

import jalrotor.AccountPanel;

import jclient.page.Page;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import portfolio.view.PortfolioViewPanel;

import talrenex.ExecPanel;
import talrenex.ExecWindowFactory;
import talrenex.ExecutionPrintDialog;

import trader.common.tag.TagType;

/**
 * The portfolio, activity, account and trades pages at the stand-in server: the positions of the
 * orders that the session fills show in the portfolio windows, the activity's orders (the filled
 * ones too) have their popup, whose price item changes the order's limit and whose Modify opens
 * the order ticket that transmits the change, the tools menu opens the account window with its
 * print dialog, the trades window's export menu prints its fills, and after a restart the
 * Portfolio tab's cash row shows the account's cash as before.
 */
class PortfolioPagesTest extends StandInSupport
{
    @Test
    void thePagesShowTheSessionsPositionsAndFills() throws Exception {
        // the pages open once the welcome's workspace is in: its restore adds its own predefined tabs
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        // a bought and a sold contract: the server's positions message brings both
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "10", "1", acme(), null,
                Double.MAX_VALUE, OrderFormatter.fromCode('1'), -1, null)));
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "5", "1", new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD"), null,
                Double.MAX_VALUE, OrderFormatter.fromCode('2'), -1, null)));
        waitFor(() -> jalrotor.PortfolioType.IB.portfolio().positionCount() >= 2 ? Boolean.TRUE : null);
        Thread.sleep(1000); // more of the stock, a few quotes later
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "36", "1", acme(), null,
                Double.MAX_VALUE, OrderFormatter.fromCode('1'), -1, null)));
        waitFor(() -> jalrotor.PortfolioType.IB.portfolio().getPosition(1001).getSize() == 46 ? Boolean.TRUE : null);

        // "Positions" (the tools menu's item) opens the portfolio window with its toolbar and rows; the
        // market value cell of the bought contract shows that position's market value
        openPage(main, "Positions");
        ActivityMonitorWindow window = waitFor(() -> window(ActivityMonitorWindow.class));
        assertNotNull(find(window.getContentPane(), PortfolioViewPanel.class));
        CustomTable table = find(window.getContentPane(), CustomTable.class);
        waitOnEdt(() -> symbols(table.getModel()).containsAll(Arrays.asList("ACME", "BOLT")) ? Boolean.TRUE : null);
        waitOnEdt(() -> {
            String shown = cell(table, "ACME", 76);
            return shown != null && !shown.isEmpty() && Math.abs(Double.parseDouble(shown.replace(",", ""))
                    - jalrotor.PortfolioType.IB.portfolio().getPosition(1001).getMarketValue()) < 0.01 ? Boolean.TRUE : null;
        });
        close(window);

        // the predefined Portfolio tab shows the positions in the embedded activity monitor
        openPage(main, "Portfolio");
        PositionModel rows = waitOnEdt(() -> {
            belvalio.ComponentTab tab = tab(main, ActivityMonitorContentType.PORTFOLIO);
            return tab == null ? null : find(tab.getComponent(), CustomTable.class).getModel();
        });
        assertTrue(rows instanceof PortfolioActivityMonitor);
        waitOnEdt(() -> symbols(rows).containsAll(Arrays.asList("ACME", "BOLT")) ? Boolean.TRUE : null);
        // each column has its header; the position column shows the bought size
        waitOnEdt(() -> java.util.stream.IntStream.range(0, rows.getColumnCount()).allMatch(c -> rows.getColumnName(c) != null) ? Boolean.TRUE : null);
        CustomTable portfolioTable = rows.getTable();
        waitOnEdt(() -> "46".equals(cell(portfolioTable, "ACME", 14)) ? Boolean.TRUE : null);
        // the cash row of the account's currency is worth its cash balance
        waitOnEdt(() -> {
            String shown = usdCash(portfolioTable);
            return shown != null && !shown.isEmpty() && Math.abs(Double.parseDouble(shown.replace(",", ""))
                    - jalrotor.PortfolioType.IB.currencyPositionMap().get("USD").getCashBalance()) < 0.01 ? Boolean.TRUE : null;
        });

        // the Activity tab's orders: the session's orders, the filled ones too
        openPage(main, "Activity");
        javax.swing.JComponent orders = waitOnEdt(() -> {
            belvalio.ComponentTab tab = tab(main, ActivityMonitorContentType.ORDERS);
            return tab == null ? null : tab.getComponent();
        });
        PositionModel orderRows = ((CustomTable) find(orders, feature.activitymonitor.ui.OrdersActivityTable.class)).getModel();
        waitOnEdt(() -> symbols(orderRows).containsAll(Arrays.asList("ACME", "BOLT")) ? Boolean.TRUE : null);
        // a right click on a selected working order shows the orders' popup for that order, whose
        // Modify opens the order in the order ticket; the contract has another working order, whose
        // report brought its own instrument
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "2", "2", new Instrument2(1003, "CRUX", SecurityType.STK, "SMART", "USD"), null,
                150.0, OrderFormatter.fromCode('1'), -1, null)));
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "3", "2", new Instrument2(1003, "CRUX", SecurityType.STK, "SMART", "USD"), null,
                200.0, OrderFormatter.fromCode('1'), -1, null)));
        javax.swing.JTable orderTable = (javax.swing.JTable) find(orders, feature.activitymonitor.ui.OrdersActivityTable.class);
        OpenOrder order = waitOnEdt(() -> {
            int row = java.util.stream.IntStream.range(0, orderRows.getRowCount()).filter(r -> orderRows.getPosition(r).getOrder() != null
                    && orderRows.getPosition(r).getOrder().getLimitPrice() == 200.0).findFirst().orElse(-1);
            if (row < 0 || !orderRows.getPosition(row).getOrder().isWorking()) {
                return null;
            }
            orderTable.setRowSelectionInterval(orderTable.convertRowIndexToView(row), orderTable.convertRowIndexToView(row));
            return orderRows.getPosition(row).getOrder();
        });
        javax.swing.JPopupMenu orderMenu = rightClick(orderTable);
        assertTrue(onEdt(() -> Arrays.stream(orderMenu.getComponents()).anyMatch(c -> c instanceof AbstractButton && c.isVisible()
                && "CRUX".equals(((AbstractButton) c).getText()))));
        // its price item asks for the price change (the modify price action's panel): an offset
        // that is no number is refused, the order keeps its price
        waitFor(() -> order.getInstrument().quote().getLastPrice() != OptionQuote.UNSET ? Boolean.TRUE : null);
        changePrice(orderTable, "x");
        javax.swing.JDialog refused = waitFor(() -> window(javax.swing.JDialog.class, w -> find(w, javax.swing.JRadioButton.class) == null));
        SwingUtilities.invokeAndWait(refused::dispose);
        assertEquals(200.0, order.getLimitPrice());
        // set to the contract's primary quote plus 100 ticks, the order takes that limit, marked
        // changed; Modify opens it in the order ticket, whose transmit sends the change: the
        // stand-in fills the order at its new price
        changePrice(orderTable, "100");
        waitFor(() -> order.isModified() && order.getLimitPrice() > 200.0 ? Boolean.TRUE : null);
        SwingUtilities.invokeLater(popupItem(rightClick(orderTable), TagType.MODIFY.getText())::doClick);
        trader.order.entry.OrderDialogManager tickets = app.lookup(trader.order.entry.OrderDialogManager.class);
        waitOnEdt(() -> tickets.isShownFor(order) ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(() -> findAll(tickets.getDialog(), AbstractButton.class).stream()
            .filter(b -> b.isShowing() && b.getText() != null && b.getText().endsWith(TagType.TRANSMIT_CHANGES.text())).findFirst().get().doClick());
        waitFor(() -> order.isDone() && order.getFilled() == 3 ? Boolean.TRUE : null);
        assertTrue(onEdt(() -> symbols(orderRows).contains("CRUX")));
        SwingUtilities.invokeAndWait(tickets::closeDialog);

        // the trading menu's account item opens the account window
        JMenuItem account = onEdt(() -> findItem(main.getJMenuBar(), TagType.ACCOUNT_WINDOW.getText()));
        SwingUtilities.invokeAndWait(account::doClick);
        AccountPanel accountWindow = waitFor(() -> app.lookup(AccountPanel.class));
        assertTrue(accountWindow.isShowing());
        // its menu's print item opens the account's print dialog
        JMenuItem printAccount = onEdt(() -> findItem(accountWindow.getJMenuBar(), ji18n.Language.get("Print") + "..."));
        SwingUtilities.invokeLater(printAccount::doClick);
        jalrotor.AccountPrintDialog printDialog = waitFor(() -> window(jalrotor.AccountPrintDialog.class));
        SwingUtilities.invokeAndWait(printDialog::dispose);
        // a right-click on a position of its portfolio shows the portfolio menu, whose adjust item asks for that position's size
        jalrotor.portfolio.PortfolioTable positions = waitOnEdt(() -> find(accountWindow, jalrotor.portfolio.PortfolioTable.class,
            t -> t.getRowCount() > 0 && t.section() == jalrotor.portfolio.PortfolioSection.POSITIONS));
        // the stock's average price of its two fills is written to its tick
        String average = onEdt(() -> java.util.stream.IntStream.range(0, positions.getRowCount()).filter(r -> "ACME".equals(positions.getValueAt(r, 1)))
                .mapToObj(r -> positions.getValueAt(r, 3).toString()).findFirst().get());
        assertTrue(average.matches("\\d+\\.\\d{2}"), average);
        assertEquals(jalrotor.PortfolioType.IB.portfolio().getPosition(1001).getAverageCost(), Double.parseDouble(average), 0.005);
        javax.swing.JPopupMenu menu = rightClick(positions);
        AbstractButton adjust = onEdt(() -> (AbstractButton) Arrays.stream(menu.getComponents())
            .filter(c -> c.isVisible() && TagType.ADJUST_MAIN.text().equals(((AbstractButton) c).getText())).findFirst().orElse(null));
        SwingUtilities.invokeLater(adjust::doClick);
        javax.swing.JDialog ask = waitFor(() -> window(javax.swing.JDialog.class, w -> find(w, javax.swing.JTextField.class) != null));
        assertEquals(Double.parseDouble(onEdt(() -> positions.getValueAt(positions.getSelectedRow(), 2).toString().replace(",", ""))),
                Double.parseDouble(onEdt(() -> find(ask, javax.swing.JTextField.class).getText())));
        SwingUtilities.invokeAndWait(ask::dispose);
        SwingUtilities.invokeAndWait(accountWindow::dispose);

        // portfolio performance lists the portfolio's contracts
        openPage(main, feature.performance.portfolio.PortfolioPerformance.NAME);
        javax.swing.JComboBox<?> contracts = waitOnEdt(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
            .map(w -> find(w, feature.performance.portfolio.PerformancePortfolioPanel.class)).filter(p -> p != null)
            .map(p -> (javax.swing.JComboBox<?>) find(p, javax.swing.JComboBox.class)).filter(c -> c.getItemCount() >= 2).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(contracts).dispose());

        // the trades window's export menu offers its print dialog
        openPage(main, Page.TRADES.getName());
        ExecWindowFactory trades = app.lookup(ExecWindowFactory.class);
        waitFor(() -> trades.getFrame() != null && trades.getFrame().isShowing() ? Boolean.TRUE : null);
        ExecPanel panel = (ExecPanel) trades.getFrame().getContentPane();
        JMenu export = find(panel, javax.swing.JMenuBar.class).getMenu(3);
        SwingUtilities.invokeAndWait(() -> export.setSelected(true));
        JMenuItem print = onEdt(() -> findItem(export, ji18n.Language.get("Print") + "..."));
        SwingUtilities.invokeLater(print::doClick);
        ExecutionPrintDialog dialog = waitFor(() -> window(ExecutionPrintDialog.class));
        SwingUtilities.invokeAndWait(dialog::dispose);

        // after a restart the cash row shows the account's cash as before, the other account's
        // values (sent after the account's at logon) notwithstanding
        String cash = onEdt(() -> usdCash(portfolioTable));
        close(main);
        MainFrame again = withWorkspace(logOn());
        openPage(again, "Portfolio");
        waitOnEdt(() -> {
            belvalio.ComponentTab tab = tab(again, ActivityMonitorContentType.PORTFOLIO);
            return tab != null && cash.equals(usdCash(find(tab.getComponent(), CustomTable.class))) ? Boolean.TRUE : null;
        });
        // so is the net liquidation that the dump writes: the account's own, as its account window shows it
        jalrotor.AccountManager accounts = ClientApp.getInstance().getAccountManager();
        waitFor(() -> java.util.Arrays.stream(accounts.valuesOf(new jalrotor.def.AccountSpec("DU100001"))).filter(v -> "NetLiquidation".equals(v.getFirstKey())
                && v.getAmount() == jalrotor.PortfolioType.IB.portfolio().getAccountSummary().getNetLiquidation()).findFirst().orElse(null));
        close(again);
    }

    /** The text of the market value cell of the table's USD cash row, null while it has none. */
    private static String usdCash(CustomTable table) {
        PositionModel rows = table.getModel();
        int usd = java.util.stream.IntStream.range(0, rows.getRowCount()).filter(r -> rows.getPosition(r) instanceof portfolio.asset.CashAssetRow
                && "USD".equals(((portfolio.asset.CashAssetRow) rows.getPosition(r)).getCurrency())).findFirst().orElse(-1);
        return usd < 0 ? null : text(table, usd, 76);
    }

    /** Right-clicks the table's selected row, else its first, and returns the popup menu that shows. */
    private static javax.swing.JPopupMenu rightClick(javax.swing.JTable table) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle first = table.getCellRect(Math.max(0, table.getSelectedRow()), 0, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0,
                    first.x + 2, first.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
        return waitOnEdt(() -> (javax.swing.JPopupMenu) Arrays.stream(javax.swing.MenuSelectionManager.defaultManager().getSelectedPath())
            .filter(m -> m instanceof javax.swing.JPopupMenu).findFirst().orElse(null));
    }

    /** The popup's price item on the table's order: the static price, plus the offset in ticks. */
    private static void changePrice(javax.swing.JTable orderTable, String offset) throws Exception {
        SwingUtilities.invokeLater(popupItem(rightClick(orderTable), TagType.EQ_PRICE.getText())::doClick);
        javax.swing.JDialog change = waitFor(() -> window(javax.swing.JDialog.class, w -> find(w, javax.swing.JRadioButton.class) != null));
        SwingUtilities.invokeAndWait(() -> {
            findAll(change, javax.swing.JRadioButton.class).get(1).setSelected(true);
            findAll(change, javax.swing.JTextField.class).get(1).setText(offset);
        });
        SwingUtilities.invokeLater(findAll(change, AbstractButton.class).stream().filter(b -> "OK".equals(b.getText())).findFirst().get()::doClick);
        waitOnEdt(() -> change.isShowing() ? null : Boolean.TRUE);
    }

    /** The visible item of the menu with the text. */
    private static AbstractButton popupItem(javax.swing.JPopupMenu menu, String text) {
        return onEdt(() -> (AbstractButton) Arrays.stream(menu.getComponents())
            .filter(c -> c.isVisible() && c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())).findFirst().orElse(null));
    }

    private static java.util.List<String> symbols(PositionModel rows) {
        java.util.List<String> symbols = new java.util.ArrayList<String>();
        for (int i = 0; i < rows.getRowCount(); i++) {
            Position row = rows.getPosition(i);
            if (row != null && row.getContract() != null) {
                symbols.add(row.getContract().getSymbol());
            }
        }
        return symbols;
    }

    /** The main window's tab of the activity monitor's content of the type, or null. */
    private static belvalio.ComponentTab tab(MainFrame main, ActivityMonitorContentType type) {
        for (int i = 0; i < main.getTabCount(); i++) {
            if (main.getTab(i).getContent() instanceof feature.activitymonitor.ActivityMonitorContent
                    && ((feature.activitymonitor.ActivityMonitorContent) main.getTab(i).getContent()).getContentType() == type) {
                return (belvalio.ComponentTab) main.getTab(i);
            }
        }
        return null;
    }

    /** The text that the table shows for the row of the symbol in the column of the id. */
    private static String cell(CustomTable table, String symbol, int columnId) {
        return text(table, symbols(table.getModel()).indexOf(symbol), columnId);
    }

    /** The text that the table shows for the row in the column of the id. */
    private static String text(CustomTable table, int row, int columnId) {
        PositionModel rows = table.getModel();
        for (int c = 0; c < rows.getColumnCount(); c++) {
            if (((jcolumn.Column) rows.getColumnAt(c, row)).getId() == columnId) {
                javax.swing.JLabel label = new javax.swing.JLabel();
                rows.prepareRenderer(table, label, row, c, false, false);
                return label.getText();
            }
        }
        return null;
    }

    private static JMenuItem findItem(MenuElement menu, String text) {
        for (MenuElement element : menu.getSubElements()) {
            if (element instanceof JMenuItem && text.equals(((AbstractButton) element).getText())) {
                return (JMenuItem) element;
            }
            JMenuItem found = findItem(element, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
