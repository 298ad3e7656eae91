package trader.extendedentry.attached;

import static jclient.StandInSupport.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.OCAType;
import jfix.SecurityType;

import jibtypes.OrderType;

import belvalio.OrderDefaultSet;

import scanner.sidecar.vehicle.ActionButton;

class OcaDefaultsDialogTest {

    @Test
    void theChosenOcaTypeIsStoredForTheOrdersSecurityType() throws Exception {
        ClientApp.create();
        ClientApp.getInstance().register(belvalio.Settings.class, new belvalio.Settings());
        OrderDefaultSet presets = OrderDefaultSet.createDefaultSet();
        ClientApp.getInstance().register(OrderDefaultSet.class, presets);
        Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        OrderContext context = new OrderContext(new OpenOrder(1, stock, OpenOrder.BUY, 100, OrderType.LIMIT, null));
        SwingUtilities.invokeAndWait(() -> {
            OcaDefaultsDialog dialog = new OcaDefaultsDialog(context, new AttachedOrderStore(), null);
            dialog.setVisible(true);
            List<JComboBox> combos = findAll(dialog.getContentPane(), JComboBox.class);
            JComboBox types = combos.get(0).getItemAt(0) instanceof SecurityType ? combos.get(1) : combos.get(0);
            JComboBox securityTypes = types == combos.get(0) ? combos.get(1) : combos.get(0);
            assertEquals(SecurityType.STK, securityTypes.getSelectedItem());
            ActionButton apply = findAll(dialog.getContentPane(), ActionButton.class).get(0);
            // Apply is offered only once the choice differs from the stored type.
            types.setSelectedIndex(1);
            assertTrue(apply.isEnabled());
            apply.doClick();
            assertTrue(dialog.isDisposed());
        });
        assertEquals(OCAType.CANCEL_WITH_BLOCK,
                presets.findLinkOrRoot("STK", SecurityType.UNSPECIFIED, null, null, false).getOrderDefault().getOcaType());
        SwingUtilities.invokeAndWait(() -> {
            OcaDefaultsDialog again = new OcaDefaultsDialog(context, new AttachedOrderStore(), null);
            again.setVisible(true);
            ActionButton apply = findAll(again.getContentPane(), ActionButton.class).get(0);
            assertFalse(apply.isEnabled());
            again.dispose();
        });
    }
}
