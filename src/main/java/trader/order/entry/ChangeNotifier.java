package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its action listeners that the ticket's send buffer changed.
 */
public class ChangeNotifier {

    private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void removeActionListener(ActionListener listener) {
        listeners.remove(listener);
    }

    public void fire(Object source, String command) {
        ActionEvent event = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
        for (ActionListener listener : listeners) {
            listener.actionPerformed(event);
        }
    }
}
