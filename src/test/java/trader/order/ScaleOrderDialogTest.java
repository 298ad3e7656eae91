package trader.order;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

class ScaleOrderDialogTest {

    @Test
    void theComponentSizeStepsInMinimumsAndNeverFallsBelowIt() throws Exception {
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 1000, OrderType.LIMIT, null);
        SwingUtilities.invokeAndWait(() -> {
            ScaleOrderDialog dialog = new ScaleOrderDialog(null, order, 100);
            JSpinner spinner = find(dialog.getContentPane(), JSpinner.class);
            assertEquals(200, spinner.getModel().getNextValue());
            spinner.setValue(40);
            new QuantityFocusListener(dialog).focusLost(null);
            assertEquals(100, spinner.getValue());
            dialog.dispose();
        });
    }
}
