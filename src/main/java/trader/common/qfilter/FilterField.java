package trader.common.qfilter;

import java.awt.BorderLayout;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A filter field whose change listeners are told of each change of its text, and whose apply
 * listeners are told when the user presses Enter in it.
 */
public class FilterField extends JPanel {

    private final JTextField field = new JTextField(15);
    private final List<EventListener> changeListeners = new CopyOnWriteArrayList<>();
    private final List<EventListener> applyListeners = new CopyOnWriteArrayList<>();

    public FilterField() {
        super(new BorderLayout());
        setOpaque(false);
        add(field, BorderLayout.CENTER);
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                Listeners.textChanged(FilterField.this, getFilterText(), changeListeners, e);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                Listeners.textChanged(FilterField.this, getFilterText(), changeListeners, e);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                Listeners.textChanged(FilterField.this, getFilterText(), changeListeners, e);
            }
        });
        field.addActionListener(e -> Listeners.applied(FilterField.this, getFilterText(), applyListeners));
    }

    public void addChangeListener(EventListener listener) {
        changeListeners.add(listener);
    }

    public void addApplyListener(EventListener listener) {
        applyListeners.add(listener);
    }

    public String getFilterText() {
        return field.getText();
    }
}
