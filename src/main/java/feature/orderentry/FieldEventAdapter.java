package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An adapter for the events of an order entry field: its action, its focus and its item changes.
 * Each event does nothing here; a listener overrides the ones it handles.
 */
abstract class FieldEventAdapter implements ActionListener, FocusListener, ItemListener {

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }
}
