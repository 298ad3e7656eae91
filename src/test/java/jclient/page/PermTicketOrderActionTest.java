package jclient.page;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.BorderLayout;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.PositionModel;

import jfix.SecurityType;

import jibtypes.ContractProfile;
import jibtypes.OrderType;

import trader.common.StatusInfo;
import trader.permticket.PermTicketTab;
import trader.permticket.PersistentOrderTicketContent;
import trader.permticket.embed.EmbeddedOrderTicket;
import trader.tab.TabEvent;
import trader.tab.TabPanel;
import trader.tab.TabPlacement;

import veldaren.wintab.TabHost;

class PermTicketOrderActionTest {

    /** An order made on a page goes to the order ticket tab of the page's book, on the selected row's contract. */
    @Test
    void thePagesOrderGoesToTheBooksTicket() throws Exception {
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        settings.getWorkspaces().applyFontSettings(app);
        app.register(Settings.class, settings);
        app.register(trader.tab.TabManager.class, new trader.tab.TabManager());
        app.getAccountManager().select(new AccountSpec("U1234"));
        Instrument2 contract = new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD");
        contract.setAttribute(Instrument2.Attribute.HAS_TRADING_PERMISSION, true);
        contract.setProfile(new ContractProfile(Arrays.asList(OrderType.LIMIT, OrderType.MARKET), "0"));
        TabHost host = (TabHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {TabHost.class}, (p, m, a) -> null);
        EmbeddedOrderTicket ticket = new EmbeddedOrderTicket(host);
        TabEvent[] book = new TabEvent[1];
        PermTicketTab[] tab = new PermTicketTab[1];
        SwingUtilities.invokeAndWait(() -> {
            book[0] = new TabEvent(app, new StatusInfo(0));
            tab[0] = new PermTicketTab(new PersistentOrderTicketContent(), ticket);
            book[0].addTab(tab[0], TabPlacement.appendAtEnd);
            PositionModel page = new PositionModel();
            page.addInstrument(contract);
            CustomTable table = new CustomTable(page);
            table.setRowSelectionInterval(0, 0);
            TabPanel panel = new TabPanel(page, new BorderLayout());
            book[0].getContentPane().add(panel);
            new PermTicketOrderAction(null, page, null).handleOrder(null, panel);
        });
        try {
            for (int i = 0; i < 5; i++) {
                SwingUtilities.invokeAndWait(() -> { });
            }
            assertSame(contract, ticket.getContract());
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                tab[0].dispose(book[0]); // the workspace's events are shared: the tab leaves them
                book[0].dispose();
            });
        }
    }
}
