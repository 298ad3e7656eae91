package feature.combo.roll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.spreadbuilder.SpreadBuilder;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jutils.Log;

import veldaren.sidecar.Sidecar;

class ComboRolloverPaneTest {

    @Test
    void applyAccountBuildsTheRolloverOrderAndAQuantityOfZeroLeavesNothingToRoll() throws Exception {
        final boolean testMode = ComboRolloverPanel.isTestMode();
        final Instrument2 underlying = new Instrument2(1000, "XYZ", SecurityType.STK, "SMART", "USD");
        final Instrument2 option = new Instrument2(1001, "XYZ", SecurityType.OPT, "SMART", "USD",
                "20270115", 100, "C", 100, underlying);
        final SpreadBuilder builder = new SpreadBuilder(null);
        final ComboRolloverPane pane = new ComboRolloverPane(new Sidecar(), new ComboSettings(builder, option, null));
        ComboRolloverPanel.setTestMode(true);
        try {
            pane.applyAccount(null, 3, null);
            SwingUtilities.invokeAndWait(() -> { });

            final OpenOrder order = builder.getModel().getOrder();
            assertSame(order, ComboRolloverPanel.rolloverOrderOf(pane.getRollover()));
            assertEquals(3, order.getQuantity());
            assertEquals(option.getConid(), builder.getModel().getDefinitions().get(0).getConid());
            // a positive quantity puts the rolled contract on the sell side ('2')
            assertEquals('2', order.getInstrument().getLegs().get(0).getSide());
            assertTrue(pane.getRollover().canRoll());

            pane.applyAccount(null, 0, null);
            SwingUtilities.invokeAndWait(() -> { });
            assertNull(builder.getModel().getOrder());
            assertFalse(pane.getRollover().canRoll());
        } finally {
            pane.destroy();
            ComboRolloverPanel.setTestMode(testMode);
        }
    }

    @Test
    void openingARolloverPanelLeavesTheSharedModeAsItWas() throws Exception {
        final boolean testMode = ComboRolloverPanel.isTestMode();
        final Instrument2 underlying = new Instrument2(1000, "XYZ", SecurityType.STK, "SMART", "USD");
        final Log[] marks = Log.current();
        Log.set(new Log[1]); // set by other windows of a running session
        try {
            final ComboRolloverPane pane = new ComboRolloverPane(new Sidecar(),
                    new ComboSettings(new SpreadBuilder(null), underlying, null));
            pane.destroy();
            assertEquals(testMode, ComboRolloverPanel.isTestMode());
        } finally {
            Log.set(marks);
            ComboRolloverPanel.setTestMode(testMode);
        }
    }
}
