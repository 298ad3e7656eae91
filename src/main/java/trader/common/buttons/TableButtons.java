package trader.common.buttons;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Makes the buttons that a table's renderers paint work: over such a cell the cursor becomes a
 * hand, and a click on it clicks the button that the renderer prepares for that cell.
 */
public final class TableButtons extends MouseAdapter {

    private final JTable m_table;

    private TableButtons(JTable table) {
        m_table = table;
    }

    public static void install(JTable table) {
        TableButtons handler = new TableButtons(table);
        table.addMouseListener(handler);
        table.addMouseMotionListener(handler);
    }

    /** The button painted in the cell under the point, or null. */
    private AbstractButton buttonAt(Point point) {
        int row = m_table.rowAtPoint(point);
        int column = m_table.columnAtPoint(point);
        if (row < 0 || column < 0) {
            return null;
        }
        Component component = m_table.prepareRenderer(m_table.getCellRenderer(row, column), row, column);
        return component instanceof AbstractButton ? (AbstractButton)component : null;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        AbstractButton button = buttonAt(e.getPoint());
        m_table.setCursor(button != null && button.isEnabled()
            ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
    }

    @Override
    public void mouseExited(MouseEvent e) {
        m_table.setCursor(Cursor.getDefaultCursor());
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        AbstractButton button = buttonAt(e.getPoint());
        if (button != null && button.isEnabled()) {
            button.doClick(0);
        }
    }
}
