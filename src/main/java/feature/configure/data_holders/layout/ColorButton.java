package feature.configure.data_holders.layout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Opens the colour dialog for the text or the background colour of the panel's sample; a
 * cancelled dialog leaves the colour as it was.
 */
class ColorButton extends JButton implements ActionListener {
    final ColorChooserPanel owner;
    private final boolean text;

    ColorButton(ColorChooserPanel owner, String label, boolean text) {
        super(label);
        this.owner = owner;
        this.text = text;
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Color current = this.text ? this.owner.getSampleForeground() : this.owner.getSampleBackground();
        Color chosen = ColorChooserPanel.chooseColor(this.owner, current);
        if (this.text) {
            this.owner.setForegroundColor(chosen);
        } else {
            this.owner.setBackgroundColor(chosen);
        }
    }
}
