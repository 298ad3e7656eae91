package feature.optionseries;

import javax.swing.JLabel;

import veldaren.LabelStyler;

/**
 * A label of the option series' selection panels; one given a styler is styled with the others
 * of that styler.
 */
public class ContractOptions extends JLabel {

    public ContractOptions() {
    }

    public ContractOptions(LabelStyler styler) {
        styler.add(this);
    }
}
