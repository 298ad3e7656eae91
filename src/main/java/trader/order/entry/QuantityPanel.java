package trader.order.entry;

import feature.market.CurrencySymbols;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.SizeDisplayType;

import trader.common.ComponentFactory;

/**
 * QuantityPanel provides an input panel for entering a quantity and a thousand indicator.
 */
public class QuantityPanel extends JPanel
{
    private final JLabel thousandLabel = new JLabel(Language.getString("Thousand"));
    private final JLabel dollarLabel = new JLabel("$");
    private final JTextField quantityField;

    public JTextField getQuantityField() {
        return this.quantityField;
    }

    private static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    /**
     * Whether sizes are displayed as short face values.
     */
    static boolean isFaceValueShort() {
        return getClient().getSettings().getSizeDisplayType() == SizeDisplayType.FACE_VALUE_SHORT;
    }

    /**
     * Creates an input Panel with a default 4 column text field.
     */
    public QuantityPanel()
    {
        this(new JTextField(4));
    }

    /**
     * Creates a Panel for the given text field.
     *
     * @param field to use for input.
     */
    public QuantityPanel(JTextField field)
    {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        this.quantityField = field;
        // Four columns are forced even on a field passed in by the caller.
        this.quantityField.setColumns(4);

        ComponentFactory.configureTextField(this.quantityField);

        // The currency symbol comes before the field, and the thousand label after it.
        add(dollarLabel);
        add(this.quantityField);
        add(ComponentFactory.createGap());
        add(thousandLabel);

        // This reads the size display setting once. updateVisibility must be called again when
        // that setting changes.
        updateVisibility();
    }

    /**
     * Displays the correct unit for the given currency.
     *
     * @param currency to get unit for.
     */
    public void setUnit(String currency)
    {
        // The label shows the symbol that CurrencySymbols maps to this currency code.
        String symbol = CurrencySymbols.getSymbol(currency);
        dollarLabel.setText(symbol);
    }

    /**
     * Shows the thousand label only for short face value display.
     */
    public void updateVisibility()
    {
        thousandLabel.setVisible(isFaceValueShort());
    }

    /**
     * Enables or disables the text field.
     *
     * @param enable true or false for the text field.
     */
    @Override
    public void setEnabled(boolean enable)
    {
        // The field is made read-only rather than disabled. JPanel.setEnabled does not pass down
        // to child components, so this call is what stops input.
        quantityField.setEditable(enable);

        super.setEnabled(enable);
    }
}
