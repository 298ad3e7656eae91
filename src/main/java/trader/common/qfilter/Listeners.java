package trader.common.qfilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tells the listeners of a filter field of a change of its text, each in the form it listens in.
 */
final class Listeners {

    private Listeners() {
    }

    static void textChanged(Object source, String text, Iterable<EventListener> listeners, DocumentEvent documentEvent) {
        for (EventListener l : listeners) {
            if (l instanceof FilterChangeListener) {
                ((FilterChangeListener) l).onFilterChanged(new FilterEvent(source, text));
            } else if (l instanceof ChangeListener) {
                ((ChangeListener) l).stateChanged(new ChangeEvent(source));
            } else if (l instanceof DocumentListener && documentEvent != null) {
                DocumentEvent.EventType type = documentEvent.getType();
                if (type == DocumentEvent.EventType.INSERT) {
                    ((DocumentListener) l).insertUpdate(documentEvent);
                } else if (type == DocumentEvent.EventType.REMOVE) {
                    ((DocumentListener) l).removeUpdate(documentEvent);
                } else {
                    ((DocumentListener) l).changedUpdate(documentEvent);
                }
            } else if (l instanceof ActionListener) {
                ((ActionListener) l).actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, text));
            }
        }
    }

    static void applied(Object source, String text, Iterable<EventListener> listeners) {
        for (EventListener l : listeners) {
            if (l instanceof ActionListener) {
                ((ActionListener) l).actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, text));
            } else if (l instanceof FilterChangeListener) {
                ((FilterChangeListener) l).onFilterChanged(new FilterEvent(source, text));
            } else if (l instanceof ChangeListener) {
                ((ChangeListener) l).stateChanged(new ChangeEvent(source));
            }
        }
    }
}
