package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import trader.common.composite.ComponentElement;

class OrderLegsPanelTest {

    private final OrderLegsPanel panel = new OrderLegsPanel(null, new ComponentElement("legs", "Legs", null));
    private final JTextField field = OrderLegsPanel.getQuantityField(panel);

    @Test
    void theQuantityFieldAndSpinnerFollowEachOther() throws Exception {
        OrderLegsPanel.getQuantitySpinner(panel).setQuantity(4);
        assertEquals("4", field.getText());

        field.setText("7");
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(7, OrderLegsPanel.getQuantitySpinner(panel).getIntValue());

        OrderLegsPanel.getQuantitySpinner(panel).setQuantity(0);
        assertEquals("", field.getText());
    }

    @Test
    void aDisabledQuantityFieldIsNotTakenIntoTheSpinner() throws Exception {
        OrderLegsPanel.getQuantitySpinner(panel).setQuantity(2);
        SwingUtilities.invokeAndWait(() -> { });
        field.setEnabled(false);

        field.setText("9");
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(2, OrderLegsPanel.getQuantitySpinner(panel).getIntValue());
    }

    @Test
    void theSideChosenInTheSelectorIsTheSideTheLegsAreShownFor() throws Exception {
        SwingUtilities.invokeAndWait(() -> OrderLegsPanel.getSelector(panel).setSelectedIndex(1));
        assertEquals(jclient.OpenOrder.SELL, OrderLegsPanel.getSide(panel));
        SwingUtilities.invokeAndWait(() -> OrderLegsPanel.getSelector(panel).setSelectedIndex(0));
        assertEquals(jclient.OpenOrder.BUY, OrderLegsPanel.getSide(panel));
    }
}
