/*
 * Writes the state of the check box into MessageSettings.PREFERENCE on every click.
 */
package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class PreferenceCheckListener implements ActionListener {
    final JCheckBox checkBox;
    final OptionsPanel owner;

    PreferenceCheckListener(OptionsPanel owner, JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int s = ConfigurationRegistry.flagB();
        feature.messages.BooleanSetting setting = feature.messages.MessageSettings.PREFERENCE;
        boolean selected = this.checkBox.isSelected();
        // When flagB is zero, the stored value is the inverse of what the box shows.
        if (s == 0) {
            selected = !selected;
        }
        setting.setValue(selected);
    }
}
