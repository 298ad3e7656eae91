package feature.oats.dialog;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jfix.TwsEnum;

/**
 * A choice of the order dialog shown as a group of radio buttons, one for each value: the chosen
 * value is kept, and the action listeners of the group's component hear each choice.
 */
class RadioChoice {

    /** The panel of the radio buttons; it keeps the action listeners of the choice. */
    static class ChoicePanel extends JPanel {

        private static final long serialVersionUID = 1L;

        void addActionListener(ActionListener listener) {
            listenerList.add(ActionListener.class, listener);
        }

        void removeActionListener(ActionListener listener) {
            listenerList.remove(ActionListener.class, listener);
        }
    }

    private final ChoicePanel component = new ChoicePanel();
    private final ButtonGroup group = new ButtonGroup();
    private TwsEnum selected;

    RadioChoice(TwsEnum[] values, TwsEnum initial) {
        selected = initial;
        for (TwsEnum value : values) {
            JRadioButton button = new JRadioButton(value.getText(), value == initial);
            button.addActionListener(new RadioGroupListener(this, button, value));
            group.add(button);
            component.add(button);
        }
    }

    TwsEnum getSelected() {
        return selected;
    }

    static void select(RadioChoice dialog, TwsEnum value) {
        dialog.selected = value;
    }

    static ChoicePanel getComponent(RadioChoice dialog) {
        return dialog.component;
    }
}
