package feature.configure.data_holders.layout;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JList;

/**
 * Remembers which of the lists it listens to had the focus last.
 */
class ListFocusTracker extends FocusAdapter {
    private JList focusedList;

    ListFocusTracker(JList focusedList) {
        this.focusedList = focusedList;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (e.getComponent() instanceof JList) {
            focusedList = (JList) e.getComponent();
        }
    }

    JList getFocusedList() {
        return focusedList;
    }
}
