package trader.extendedentry.attached;

import static jclient.StandInSupport.findAll;
import static jclient.StandInSupport.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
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

    /** Activates the showing link of the index among the tab's links. */
    private static void follow(Container root, int index) {
        List<JTextPane> links = new ArrayList<>();
        for (JTextPane pane : findAll(root, JTextPane.class)) {
            if (pane.isShowing() && pane.getHyperlinkListeners().length > 0) {
                links.add(pane);
            }
        }
        for (HyperlinkListener listener : links.get(index).getHyperlinkListeners()) {
            listener.hyperlinkUpdate(new HyperlinkEvent(links.get(index), HyperlinkEvent.EventType.ACTIVATED, null));
        }
    }

    /** Each showing label and button with a text (but a combo's) stands out from the first opaque component under it. */
    private static void assertReadable(Container root) {
        for (Component c : findAll(root, Component.class)) {
            String text = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
            if (text != null && !text.isEmpty() && c.isShowing() && SwingUtilities.getAncestorOfClass(JComboBox.class, c) == null) {
                // a button that fills its area stands on its own background
                Component under = c instanceof JButton && ((JButton) c).isContentAreaFilled() ? c : c.getParent();
                while (!under.isOpaque() && under != c) {
                    under = under.getParent();
                }
                assertTrue(Math.abs(luminance(c.getForeground()) - luminance(under.getBackground())) > 100, text + " does not read on its background");
            }
        }
    }

    private static int luminance(Color c) {
        return (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000;
    }

    @Test
    void theLinksOfATabShowTheOtherTabs() throws Exception {
        ClientApp.create();
        ClientApp.getInstance().register(belvalio.Settings.class, new belvalio.Settings());
        ClientApp.getInstance().register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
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
            // in the light theme too, each tab's labels and buttons read on the black of its white-on-black panels
            assertReadable(content);
            follow(content, 2); // the order section
            assertReadable(content);
            follow(content, 2); // the attached orders
            assertReadable(content);
            follow(content, 1); // the scope
            assertReadable(content);
            follow(content, 3); // the OCA defaults, a sidecar of their own
            OcaDefaultsDialog oca = window(OcaDefaultsDialog.class);
            assertReadable(oca.getContentPane());
            oca.dispose();
            window.dispose();
        });
    }
}
