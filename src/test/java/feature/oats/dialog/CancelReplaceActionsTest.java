package feature.oats.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.oats.data.OatsReport;
import feature.oats.data.OrderWrapper;
import feature.oats.data.SubmitOrModifyFields;

class CancelReplaceActionsTest {

    private static <T extends Component> List<T> all(Container container, Class<T> type, List<T> found) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && c.isShowing()) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                all((Container) c, type, found);
            }
        }
        return found;
    }

    private static AbstractButton button(Window window, String text) {
        for (AbstractButton b : all(window, AbstractButton.class, new ArrayList<AbstractButton>())) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    @Test
    void aReplaceMadeInTheWizardIsAddedAndThenAppliedToTheOrder() throws Exception {
        OrderWrapper order = new OrderWrapper("O1", 1, new SubmitOrModifyFields());
        order.setQuantity(100);
        order.setPrice(10.5);
        OatsReport reportSet = new OatsReport("R1", order);
        CancelReplaceSource[] source = new CancelReplaceSource[1];
        CancelReplaceActions[] actions = new CancelReplaceActions[1];

        SwingUtilities.invokeAndWait(() -> {
            source[0] = new CancelReplaceSource(new OatsDialog(reportSet), null);
            actions[0] = new CancelReplaceActions(source[0]);
            actions[0].getReportAction().actionPerformed(null);
            Window wizard = null;
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && button(w, "Finish") != null) {
                    wizard = w;
                }
            }
            assertNotNull(wizard);
            button(wizard, "Replace the order").doClick();
            button(wizard, "Next >").doClick();
            List<JTextField> fields = all(wizard, JTextField.class, new ArrayList<JTextField>());
            fields.get(0).setText("60");
            fields.get(1).setText("10.75");
            button(wizard, "Finish").doClick();
        });

        // the new report is the order's, shown selected; the cancel action applies it to the order
        assertEquals(1, reportSet.getCancelReplaceReports().size());
        assertEquals(60.0, reportSet.getCancelReplaceReports().get(0).getQuantity());
        SwingUtilities.invokeAndWait(() -> actions[0].getCancelAction().actionPerformed(null));
        assertEquals(60.0, order.getQuantity());
        assertEquals(10.75, order.getPrice());
    }
}
