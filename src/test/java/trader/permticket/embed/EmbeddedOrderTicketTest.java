package trader.permticket.embed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.ContractProfile;
import jibtypes.OrderType;

import norrivio.attribs.OutsideRth;

import veldaren.wintab.TabEvent;
import veldaren.wintab.TabEventListener;
import veldaren.wintab.TabHost;

class EmbeddedOrderTicketTest {

    private final List<PersistentOrderTicketEvent$Type> events = new ArrayList<>();
    private EmbeddedOrderTicket ticket;

    @BeforeEach
    void setUp() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.getAccountManager().select(new AccountSpec("U1234"));
        TabHost host = (TabHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {TabHost.class}, (p, m, a) -> null);
        // on the event thread, as the windows build it: the account change above reaches the listeners before it
        SwingUtilities.invokeAndWait(() -> ticket = new EmbeddedOrderTicket(host));
        ticket.addListener(new TabEventListener() {
            @Override
            public void onTapeEvent(TabEvent event) {
                events.add(((OrderTicketEvent) event).getType());
            }
        });
    }

    private static Instrument2 stock(String profileTifs) {
        Instrument2 contract = new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD");
        contract.setAttribute(Instrument2.Attribute.HAS_TRADING_PERMISSION, true);
        contract.setProfile(new ContractProfile(Arrays.asList(OrderType.LIMIT, OrderType.MARKET), profileTifs));
        return contract;
    }

    private static void flush() throws Exception {
        for (int i = 0; i < 5; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    @Test
    void aNewContractGetsAnOrderBuiltForItInTheFlowline() throws Exception {
        Instrument2 contract = stock("0");
        SwingUtilities.invokeAndWait(() -> ticket.updateContract(contract));
        flush();

        assertSame(contract, ticket.getContract());
        OpenOrder order = ticket.getCurrentOrder();
        assertSame(contract, order.getContract());
        assertEquals(OrderType.LIMIT, order.getOrderType());
        assertEquals(Arrays.asList(PersistentOrderTicketEvent$Type.CONTRACT, PersistentOrderTicketEvent$Type.ORDER),
                events.subList(0, 2));
        // nothing edited yet; setting an attribute that the ticket shows is an edit
        assertFalse(ticket.canSubmit());
        OutsideRth outsideRth = new OutsideRth();
        outsideRth.setValue(true);
        order.getAttributes().put(outsideRth);
        assertTrue(ticket.canSubmit());
    }

    @Test
    void aContractWhoseProfileListsNoKnownTimeInForceGetsNoOrder() throws Exception {
        Instrument2 contract = stock("");
        SwingUtilities.invokeAndWait(() -> ticket.updateContract(contract));
        flush();

        assertTrue(OpenOrder.isNull(ticket.getCurrentOrder()));
    }
}
