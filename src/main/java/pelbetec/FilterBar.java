package pelbetec;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The filter field shown above a table. Hotkeys pressed in it act on the table it filters.
 */
public class FilterBar extends JPanel {

    private static final long serialVersionUID = 1L;

    private final Component m_target;

    public FilterBar(Component target, Component field) {
        super(new BorderLayout());
        m_target = target;
        add(field, BorderLayout.CENTER);
    }

    /** The component the bar filters. */
    public Component getTarget() {
        return m_target;
    }
}
