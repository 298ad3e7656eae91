package feature.algotrader;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ContractRecord;

import veldaren.spinner.JtsSpinner;

/**
 * Beside a percent offset: the cap of the offset in the contract's currency (its spinner and the
 * currency).
 */
public class OffsetCapPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel currencyLabel = new JLabel();

    public OffsetCapPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 3, 0));
    }

    /** Shows the spinner, with the currency after it. */
    public static void attachSpinner(OffsetCapPanel panel, JtsSpinner spinner) {
        panel.removeAll();
        panel.add(spinner);
        panel.add(panel.currencyLabel);
        panel.revalidate();
    }

    /** The currency of the contract's prices. */
    public static void attachRecord(OffsetCapPanel panel, ContractRecord record) {
        panel.currencyLabel.setText(record == null || record.getCurrency() == null ? "" : record.getCurrency());
    }

    String getCurrencyText() {
        return currencyLabel.getText();
    }
}
