package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import brokerage.PriceUtils;

import jalrotor.AccountFilter;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioTableModel;
import jalrotor.portfolio.PositionScope;
import jalrotor.portfolio.SectionType;

import jclient.AccountContext;
import jclient.ClientApp;
import jclient.Instrument2;

import jfix.AccountDetails;
import jfix.FixMessageFields;
import jfix.SecurityType;

import jtable.basic.TableColumns;

import talrenex.calc.Price;

class PortfolioPopupMenuTest {

    private static void position(int conid, String symbol, SecurityType type) {
        PriceUtils record = new PriceUtils(new AccountSpec("U123"), conid);
        record.setInstrument(new Instrument2(conid, symbol, type, "SMART", "USD"));
        record.setQuantity(10);
        record.setMarketPrice(new Price(100));
        PriceUtils lot = new PriceUtils(new AccountSpec("U123"), conid);
        lot.setQuantity(10);
        record.addItem(lot);
        PortfolioType.IB.portfolio().update(record);
    }

    @Test
    void theMenuFollowsTheSelectedPositionAndSortsItsTable() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(AccountContext.class, new AccountContext() {
            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public String getAccountId() {
                return "U123";
            }
        });
        app.addAccountDetails(new AccountDetails(new FixMessageFields("1=U123\u00016077=U123A\u0001")));
        PortfolioTableModel model = new PortfolioTableModel(new TableColumns(), PortfolioType.IB, PositionScope.PORTFOLIO, AccountFilter.ALL_FILTER);
        PortfolioTable table = new PortfolioTable(PortfolioType.IB, SectionType.MAIN, model);
        PortfolioType.IB.portfolio().clearPositions();
        try {
            position(9001, "ES", SecurityType.FUT);
            position(9002, "IBM", SecurityType.STK);
            SwingUtilities.invokeAndWait(() -> { });
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(2, model.getRowCount());
            assertEquals("ES", model.rowAt(0).getSymbol());

            SwingUtilities.invokeAndWait(() -> {
                PortfolioPopupMenu menu = new PortfolioPopupMenu();
                table.clearSelection();
                menu.refreshState(table);
                assertFalse(menu.getAdjustPositionItem().isVisible());
                ModeFlags.setState(1);
                try {
                    menu.refreshState(table);
                    assertFalse(menu.getTransferItem().isVisible());
                } finally {
                    ModeFlags.setState(0);
                }

                table.setRowSelectionInterval(1, 1);
                menu.refreshState(table);
                assertTrue(menu.getAdjustPositionItem().isVisible());
                assertFalse(menu.getTransferItem().isVisible());

                JPopupMenu popup = new JPopupMenu();
                popup.add(menu.getSortBySecTypeItem());
                popup.setInvoker(table);
                menu.getSortBySecTypeItem().doClick();
            });
            assertEquals("IBM", model.rowAt(0).getSymbol());
        } finally {
            model.destroy();
            PortfolioType.IB.portfolio().clearPositions();
        }
    }
}
