package feature.optionseries;

import javax.swing.JLabel;

import veldaren.LabelStyler;

/**
 * A label of the option series' selection panels; one given a styler is styled with the others
 * of that styler.
 */
public class SelectionLabel extends JLabel {

    public SelectionLabel() {
    }

    public SelectionLabel(LabelStyler styler) {
        styler.add(this);
    }
}
