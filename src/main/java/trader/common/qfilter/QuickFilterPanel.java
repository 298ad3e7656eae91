package trader.common.qfilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.action.TraderAction;
import trader.common.IconCatalog;

/**
 * A quick filter field (see {@link QuickFilterField}) with optional parts: a search icon before
 * the field, a clear button and a show-all button after it, and a history of the applied filters
 * that the Up and Down keys walk through. The parts are placed by installComponents.
 */
public class QuickFilterPanel extends QuickFilterField {
    private static final int HISTORY_SIZE = 20;

    private final TraderAction m_showAllAction;
    private final List<String> m_history = new ArrayList<String>();
    private final KeyAdapter m_historyKeys = new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.VK_UP) {
                stepHistory(-1);
            } else if (event.getKeyCode() == KeyEvent.VK_DOWN) {
                stepHistory(1);
            } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                remember(getQuery());
            }
        }
    };
    private int m_historyIndex;
    private boolean m_clearButtonVisible;
    private boolean m_searchIconVisible;
    private boolean m_historyEnabled;

    public QuickFilterPanel(JTextField field, String tooltip, TraderAction showAllAction) {
        super(field, tooltip);
        m_showAllAction = showAllAction;
    }

    public void setClearButtonVisible(boolean visible) {
        m_clearButtonVisible = visible;
    }

    public void setSearchIconVisible(boolean visible) {
        m_searchIconVisible = visible;
    }

    public void setHistoryEnabled(boolean enabled) {
        if (enabled != m_historyEnabled) {
            if (enabled) {
                getTextField().addKeyListener(m_historyKeys);
            } else {
                getTextField().removeKeyListener(m_historyKeys);
            }
        }
        m_historyEnabled = enabled;
    }

    /**
     * Places the parts that were turned on around the text field.
     */
    public void installComponents() {
        JPanel content = getContentPanel();
        if (m_searchIconVisible) {
            content.add(new JLabel(IconCatalog.SEARCH.getIcon()), BorderLayout.WEST);
        }
        JPanel trailing = new JPanel();
        trailing.setOpaque(false);
        if (m_clearButtonVisible) {
            JButton clear = new JButton("\u00d7");
            clear.setFocusable(false);
            clear.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
            clear.setContentAreaFilled(false);
            clear.addActionListener(event -> setFilterText(""));
            trailing.add(clear);
        }
        if (m_showAllAction != null) {
            trailing.add(m_showAllAction.createButton());
        }
        if (trailing.getComponentCount() > 0) {
            content.add(trailing, BorderLayout.EAST);
        }
        revalidate();
    }

    public void setRoundedBorder(boolean rounded) {
        setBorder(rounded ? BorderFactory.createLineBorder(Color.GRAY, 1, true) : null);
    }

    public void setFilterFont(Font font) {
        getTextField().setFont(font);
        revalidate();
    }

    public void destroy() {
        setHistoryEnabled(false);
        m_history.clear();
    }

    /**
     * Adds a filter to the history, as Enter does; an empty filter is not kept.
     */
    public void addToHistory(String filter) {
        remember(filter);
    }

    private void remember(String filter) {
        if (filter.isEmpty()) {
            return;
        }
        m_history.remove(filter);
        m_history.add(filter);
        if (m_history.size() > HISTORY_SIZE) {
            m_history.remove(0);
        }
        m_historyIndex = m_history.size();
    }

    private void stepHistory(int step) {
        if (m_history.isEmpty()) {
            return;
        }
        m_historyIndex = Math.max(0, Math.min(m_history.size() - 1, m_historyIndex + step));
        setFilterText(m_history.get(m_historyIndex));
    }
}
