package feature.oats.dialog;

import feature.oats.data.CancelReplaceReport;
import feature.wizard.WizardListener;
import feature.wizard.WizardPage;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import trader.common.TraderException;

/**
 * The page of the replacing order in the cancel/replace wizard: its quantity and price, both
 * positive numbers. One page serves every wizard.
 */
final class ReplacingOrderPage extends WizardPage implements DocumentListener {

    private static final long serialVersionUID = 1L;

    static final ReplacingOrderPage instance = new ReplacingOrderPage();

    private final JTextField quantity = new JTextField(10);
    private final JTextField price = new JTextField(10);
    private WizardListener listener;

    private ReplacingOrderPage() {
        super("Replacing Order"); // $NON-NLS-1$
        getContentPanel().setLayout(new GridLayout(0, 2, 4, 4));
        getContentPanel().add(new JLabel("Quantity")); // $NON-NLS-1$
        getContentPanel().add(quantity);
        getContentPanel().add(new JLabel("Price")); // $NON-NLS-1$
        getContentPanel().add(price);
        quantity.getDocument().addDocumentListener(this);
        price.getDocument().addDocumentListener(this);
    }

    /** @return the positive number in the field, or NaN */
    private static double valueOf(JTextField field) {
        try {
            double value = Double.parseDouble(field.getText().trim());
            return value > 0 ? value : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static void loadPage(ReplacingOrderPage page, CancelReplaceReport data, WizardListener listener) {
        page.listener = null;
        page.quantity.setText(data.getQuantity() > 0 ? String.valueOf(data.getQuantity()) : "");
        page.price.setText(data.getPrice() > 0 ? String.valueOf(data.getPrice()) : "");
        page.listener = listener;
    }

    static void savePage(ReplacingOrderPage page, CancelReplaceReport data) throws TraderException {
        double newQuantity = valueOf(page.quantity);
        double newPrice = valueOf(page.price);
        if (Double.isNaN(newQuantity) || Double.isNaN(newPrice)) {
            throw new TraderException("The quantity and the price must be positive numbers"); // $NON-NLS-1$
        }
        data.setQuantity(newQuantity);
        data.setPrice(newPrice);
    }

    /** The last step. */
    static WizardStep getNextStep(ReplacingOrderPage page) {
        return null;
    }

    static boolean isComplete(ReplacingOrderPage page) {
        return !Double.isNaN(valueOf(page.quantity)) && !Double.isNaN(valueOf(page.price));
    }

    void cancel() {
        listener = null;
    }

    private void changed() {
        if (listener != null) {
            listener.selectionChanged(this);
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        changed();
    }
}
