package jcolumn;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Lets the user pick how many decimals a column shows.
 */
public class PrecisionPanel extends JPanel {

    private static final int MAX_PRECISION = 8;

    private final SpinnerNumberModel model = new SpinnerNumberModel(2, 0, MAX_PRECISION, 1);

    public PrecisionPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel("Decimals"));
        add(new JSpinner(model));
    }

    public int getPrecision() {
        return model.getNumber().intValue();
    }

    public void setPrecision(int precision) {
        model.setValue(Math.max(0, Math.min(MAX_PRECISION, precision)));
    }
}
