package feature.configure.data_holders.layout;

import javax.swing.JTextField;

/**
 * The sample text of a colour panel, drawn in the chosen colours; the user does not edit it.
 */
class SampleField extends JTextField {
    final ColorChooserPanel owner;

    SampleField(ColorChooserPanel owner) {
        super(12);
        this.owner = owner;
        setEditable(false);
        setFocusable(false);
    }
}
