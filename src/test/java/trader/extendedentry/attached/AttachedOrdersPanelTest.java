package trader.extendedentry.attached;

import static jclient.StandInSupport.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import scanner.sidecar.vehicle.InfoButton;

class AttachedOrdersPanelTest {

    @BeforeEach
    void startApp() {
        ClientApp.create();
    }

    private static OrderContext context(String symbol) {
        Instrument2 option = new Instrument2(9000, symbol, SecurityType.OPT, "SMART", "USD");
        return new OrderContext(new OpenOrder(1, option, OpenOrder.BUY, 1, OrderType.LIMIT, null));
    }

    @Test
    void theAttachedOrdersTickedAndAppliedAreShownAgainForTheSameSecurityType() throws Exception {
        AttachedOrderStore store = new AttachedOrderStore();
        SwingUtilities.invokeAndWait(() -> {
            JDialog dialog = new JDialog();
            AttachedOrdersPanel panel = new AttachedOrdersPanel(dialog, store, context("IBM"), new JPanel());
            panel.setVisible(true);
            List<JCheckBox> boxes = findAll(panel, JCheckBox.class);
            assertEquals(3, boxes.size());
            assertFalse(boxes.get(0).isSelected());
            boxes.get(0).doClick();
            findAll(panel, InfoButton.class).get(0).doClick();

            // The profit taker is kept for the options of the same type, whatever the underlying.
            AttachedOrdersPanel again = new AttachedOrdersPanel(new JDialog(), store, context("MSFT"), new JPanel());
            again.setVisible(true);
            List<JCheckBox> shown = findAll(again, JCheckBox.class);
            assertTrue(shown.get(0).isSelected());
            assertFalse(shown.get(1).isSelected());
            // Ticking the stop loss too ticks "all orders" and locks both.
            shown.get(1).doClick();
            assertTrue(shown.get(2).isSelected());
            assertFalse(((AbstractButton) shown.get(0)).isEnabled());
        });
        assertTrue(store.isProfitTakerEnabled(context("AAPL"), AttachedOrdersSettingsScope.SAME_SEC_TYPE));
        assertFalse(store.isStopLossEnabled(context("AAPL"), AttachedOrdersSettingsScope.SAME_SEC_TYPE));
    }
}
