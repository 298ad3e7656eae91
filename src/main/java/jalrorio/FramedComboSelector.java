/*
 * Overrides setActive so that, before the label takes over, the owner panel's display takes the
 * label's font and foreground colour and a 3-pixel left empty border. Nothing at all happens while
 * flowMarkers() is non-null, not even the inherited behaviour.
 */
package jalrorio;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

class FramedComboSelector extends PanelComboSelector {
    final ComboPanel owner;

    FramedComboSelector(ComboPanel owner, String key, JLabel label, JComboBox combo, ComboSelector parent) {
        super(owner, key, label, combo, parent);
        this.owner = owner;
    }

    @Override
    public void setActive(boolean active) {
        if (Flags.flowMarkers() == null) {
            if (active) {
                ComboPanel.displayOf(this.owner).setFont(this.label.getFont());
                ComboPanel.displayOf(this.owner).setForeground(this.label.getForeground());
                ComboPanel.displayOf(this.owner).setBorder(new EmptyBorder(0, 3, 0, 0));
            }
            super.setActive(active);
        }
    }
}
