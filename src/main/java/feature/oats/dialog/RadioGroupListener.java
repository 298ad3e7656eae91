/*
 * Listens to one radio button of a RadioChoice group. When getStateFlags is non-null and the
 * button is selected, it records the button's TwsEnum value on the owner through
 * RadioChoice.select. It then forwards the same event to the ActionListeners registered on the
 * owner's component, so listeners on the group hear clicks on its buttons.
 */
package feature.oats.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.JRadioButton;

import jfix.TwsEnum;

class RadioGroupListener implements ActionListener {

    final JRadioButton radioButton;

    final TwsEnum value;

    final RadioChoice owner;

    RadioGroupListener(RadioChoice owner,
                       JRadioButton radioButton,
                       TwsEnum value) {
        this.owner = owner;
        this.radioButton = radioButton;
        this.value = value;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String[] flags = HistoryFieldCombo.getStateFlags();
        if (flags != null) {
            if (radioButton.isSelected()) {
                RadioChoice.select(this.owner, value);
            }
        }
        // The listener array is read at event time, so listeners added after construction still
        // receive events.
        EventListener[] listeners = RadioChoice.getComponent(this.owner).getListeners(ActionListener.class);
        int i = 0;
        // With flags non-null, each listener is called in array order, and an empty array makes
        // the loop exit at once.
        do {
            if (i >= listeners.length) {
                break;
            }
            ((ActionListener) listeners[i]).actionPerformed(event);
            i++;
        } while (flags != null);
    }
}
