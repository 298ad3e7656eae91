package portfolio.view;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ji18n.Language;

/**
 * The filter of the portfolio toolbar: the text that the page's rows are narrowed to, as the
 * "filter" property.
 */
public class FilterPanel extends JPanel {
    private final JTextField field = new JTextField(12);
    private String filter = "";

    public FilterPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));
        setOpaque(false);
        add(new JLabel(Language.get("Filter")));
        add(field);
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) { update(); }
            @Override
            public void removeUpdate(DocumentEvent e) { update(); }
            @Override
            public void changedUpdate(DocumentEvent e) { update(); }
        });
    }

    private void update() {
        String old = filter;
        filter = field.getText().trim();
        firePropertyChange("filter", old, filter);
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String text) {
        field.setText(text == null ? "" : text);
    }
}
