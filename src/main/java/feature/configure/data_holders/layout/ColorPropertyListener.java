package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import feature.configure.panels.generic.ConfigValueListener;

/**
 * Passes a colour change of the sample field on to the panel's listener, naming the colour that
 * changed ("foreground" or "background") as the command.
 */
class ColorPropertyListener implements PropertyChangeListener {
    final ColorChooserPanel owner;
    final ConfigValueListener listener;

    ColorPropertyListener(ColorChooserPanel owner, ConfigValueListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        this.listener.actionPerformed(new ActionEvent(this.owner, ActionEvent.ACTION_PERFORMED, evt.getPropertyName()));
    }
}
