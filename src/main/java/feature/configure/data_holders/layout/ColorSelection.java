package feature.configure.data_holders.layout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

/**
 * The OK handler of the colour dialog: keeps the colour the chooser holds when OK is pressed;
 * null while the dialog was cancelled.
 */
class ColorSelection implements ActionListener {
    private final JColorChooser chooser;
    private Color color;

    ColorSelection(JColorChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.color = this.chooser.getColor();
    }

    Color getColor() {
        return this.color;
    }
}
