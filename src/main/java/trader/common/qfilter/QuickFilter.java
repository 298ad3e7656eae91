package trader.common.qfilter;

import java.awt.BorderLayout;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import trader.common.IconCatalog;

/**
 * A field that filters a list as the user types: each change of its text is told to its
 * listeners, in the form they listen in (filter, change, document or action listeners).
 */
public class QuickFilter extends JPanel {

    private final JTextField field = new JTextField(12);
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public QuickFilter() {
        super(new BorderLayout(2, 0));
        setOpaque(false);
        add(new JLabel(IconCatalog.SEARCH.getIcon()), BorderLayout.WEST);
        add(field, BorderLayout.CENTER);
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                Listeners.textChanged(QuickFilter.this, getText(), listeners, e);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                Listeners.textChanged(QuickFilter.this, getText(), listeners, e);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                Listeners.textChanged(QuickFilter.this, getText(), listeners, e);
            }
        });
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public String getText() {
        return field.getText();
    }

    public void setText(String text) {
        field.setText(text);
    }
}
