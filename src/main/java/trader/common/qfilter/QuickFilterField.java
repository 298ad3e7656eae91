package trader.common.qfilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import trader.action.ActionBase;

/**
 * A filter box around a text field: each change of the text is told to the filter listeners,
 * Enter applies the filter through the filter action, and a trailing component may follow the
 * field. While the field is empty and unfocused it shows its placeholder in the hint colour.
 */
public class QuickFilterField extends JPanel {
    private final JTextField m_textField;
    private final String m_placeholder;
    private final JPanel m_contentPanel = new JPanel(new BorderLayout());
    private final List<EventListener> m_listeners = new CopyOnWriteArrayList<EventListener>();
    private Color m_fillColor;
    private Color m_inactiveColor;
    private Color m_hintColor = Color.GRAY;

    public QuickFilterField(JTextField textField, String placeholder) {
        super(new BorderLayout());
        m_textField = textField;
        m_placeholder = placeholder;
        setOpaque(false);
        m_contentPanel.setOpaque(false);
        m_contentPanel.add(textField, BorderLayout.CENTER);
        add(m_contentPanel, BorderLayout.CENTER);
        textField.setToolTipText(placeholder);
        textField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent event) {
                Listeners.textChanged(QuickFilterField.this, getFilterText(), m_listeners, event);
            }

            @Override
            public void removeUpdate(DocumentEvent event) {
                Listeners.textChanged(QuickFilterField.this, getFilterText(), m_listeners, event);
            }

            @Override
            public void changedUpdate(DocumentEvent event) {
                Listeners.textChanged(QuickFilterField.this, getFilterText(), m_listeners, event);
            }
        });
        JComponent trailing = createTrailingComponent();
        if (trailing != null) {
            m_contentPanel.add(trailing, BorderLayout.EAST);
        }
        ActionBase filterAction = createFilterAction();
        if (filterAction != null) {
            textField.addActionListener(filterAction);
        }
    }

    /**
     * @return the component after the text field, or null for none
     */
    protected JComponent createTrailingComponent() {
        return null;
    }

    /**
     * @return the action that Enter runs, or null for none
     */
    protected ActionBase createFilterAction() {
        return null;
    }

    public JTextField getTextField() {
        return m_textField;
    }

    public JPanel getContentPanel() {
        return m_contentPanel;
    }

    public String getFilterText() {
        return m_textField.getText();
    }

    /**
     * @return the filter text without surrounding blanks
     */
    public String getQuery() {
        return getFilterText().trim();
    }

    public void setFilterText(String text) {
        m_textField.setText(text);
    }

    public void addFilterListener(EventListener listener) {
        m_listeners.add(listener);
    }

    public void removeFilterListener(EventListener listener) {
        m_listeners.remove(listener);
    }

    /**
     * Tells the listeners that the filter text is to be applied.
     */
    public void applyFilter() {
        Listeners.applied(this, getFilterText(), m_listeners);
    }

    public void setFillColor(Color fillColor) {
        m_fillColor = fillColor;
        repaint();
    }

    public Color getFillColor() {
        return m_fillColor;
    }

    /**
     * @param inactiveColor the fill while the field has no focus and no text; null for the fill
     *            colour
     */
    public void setInactiveColor(Color inactiveColor) {
        m_inactiveColor = inactiveColor;
        repaint();
    }

    public void setHintColor(Color hintColor) {
        m_hintColor = hintColor;
        repaint();
    }

    private boolean isIdle() {
        return !m_textField.hasFocus() && getFilterText().isEmpty();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Color fill = isIdle() && m_inactiveColor != null ? m_inactiveColor : m_fillColor;
        if (fill != null) {
            g.setColor(fill);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        super.paintComponent(g);
    }

    @Override
    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
        if (   m_placeholder != null
            && isIdle()) {
            Graphics hint = g.create();
            try {
                hint.setColor(m_hintColor);
                hint.setFont(m_textField.getFont());
                int x = m_contentPanel.getX() + m_textField.getX() + m_textField.getInsets().left;
                int y = m_contentPanel.getY() + m_textField.getY()
                        + (m_textField.getHeight() + hint.getFontMetrics().getAscent()) / 2 - 1;
                hint.drawString(m_placeholder, x, y);
            } finally {
                hint.dispose();
            }
        }
    }
}
