package trader.extendedentry.attached;

import static jclient.StandInSupport.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import trader.common.tag.TagType;

class OrderEntryWindowTest {

    private static boolean showing(Container root, Class<?> type) {
        for (Component c : findAll(root, Component.class)) {
            if (type.isInstance(c) && c.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Test
    void theLinksOfATabShowTheOtherTabs() throws Exception {
        ClientApp.create();
        ClientApp.getInstance().register(belvalio.Settings.class, new belvalio.Settings());
        Instrument2 option = new Instrument2(9000, "IBM", SecurityType.OPT, "SMART", "USD");
        OrderContext context = new OrderContext(new OpenOrder(1, option, OpenOrder.BUY, 1, OrderType.LIMIT, null));
        SwingUtilities.invokeAndWait(() -> {
            OrderEntryWindow window = new OrderEntryWindow(context, new AttachedOrderStore(), null);
            window.setVisible(true);
            Container content = window.getContentPane();
            assertTrue(showing(content, AttachedOrdersScopePanel.class));
            assertFalse(showing(content, KeyBindingPanel.class));
            // The first link of the scope tab's box leads to the key bindings.
            JTextPane link = null;
            for (JTextPane pane : findAll(content, JTextPane.class)) {
                if (pane.isShowing() && pane.getHyperlinkListeners().length > 0 && link == null) {
                    link = pane;
                }
            }
            for (HyperlinkListener listener : link.getHyperlinkListeners()) {
                listener.hyperlinkUpdate(new HyperlinkEvent(link, HyperlinkEvent.EventType.ACTIVATED, null));
            }
            assertTrue(showing(content, KeyBindingPanel.class));
            assertFalse(showing(content, AttachedOrdersScopePanel.class));
            assertEquals(TagType.ATTACHED_ORDERS_TITLE.getText(new String[] { ji18n.Language.translate(TagType.KEY_BINDINGS.getText()) }),
                    window.getContentHost().getTitleBar().getTitle());
            window.dispose();
        });
    }
}
