package jtable.basic;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * The scroll pane of the tables, whose border can be switched off.
 */
public class TableScrollPane extends JScrollPane {
    private static final long serialVersionUID = 1L;

    public TableScrollPane() {
    }

    public TableScrollPane(Component view, int verticalPolicy, int horizontalPolicy) {
        super(view, verticalPolicy, horizontalPolicy);
    }

    /** Shows the look's scroll pane border, or none. */
    public void setBorderVisible(boolean visible) {
        setBorder(visible ? UIManager.getBorder("ScrollPane.border") : BorderFactory.createEmptyBorder());
    }

    /** Takes the border away from the pane and its viewport, or gives them back. */
    public void setBorderless(boolean borderless) {
        setBorderVisible(!borderless);
        setViewportBorder(borderless ? BorderFactory.createEmptyBorder() : null);
    }
}
