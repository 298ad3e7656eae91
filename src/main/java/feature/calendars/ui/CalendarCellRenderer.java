package feature.calendars.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a calendar table cell: its text, and an icon on one side of it. Tells whether a mouse
 * event on the table hits the icon of the cell under it, or the cell itself.
 */
public class CalendarCellRenderer extends JLabel implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    private final Icon sampleIcon;
    private final boolean wholeCell;
    private String tooltipText;

    /**
     * @param sampleIcon an icon of the size the cell icons have, for the hit test
     * @param wholeCell  whether any point of a cell with text counts as a hit
     */
    public CalendarCellRenderer(Icon sampleIcon, boolean wholeCell) {
        this.sampleIcon = sampleIcon;
        this.wholeCell = wholeCell;
        setOpaque(true);
    }

    /** Takes the table's colours for the cell; its column sets the text, icon and font after. */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return this;
    }

    public void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
        setToolTipText(tooltipText);
    }

    public String getTooltipText() {
        return tooltipText;
    }

    /**
     * @return true when the event is on the icon side of the cell under it, within the icon's width
     */
    public boolean isIconHit(MouseEvent event) {
        final Rectangle cell = cellAt(event);
        if (cell == null || sampleIcon == null) {
            return false;
        }
        final int x = event.getX();
        // the text position says on which side of the icon the text is, so the icon is on the other
        return getHorizontalTextPosition() == SwingConstants.LEFT
                ? x >= cell.x + cell.width - sampleIcon.getIconWidth()
                : x < cell.x + sampleIcon.getIconWidth();
    }

    /**
     * @return true when the event hits the icon, or, for a cell with text, when the renderer takes
     * the whole cell
     */
    public boolean isHit(MouseEvent event, boolean hasText) {
        return isIconHit(event) || (hasText && wholeCell && cellAt(event) != null);
    }

    private static Rectangle cellAt(MouseEvent event) {
        final Component source = event.getComponent();
        if (!(source instanceof JTable)) {
            return null;
        }
        final JTable table = (JTable) source;
        final Point point = event.getPoint();
        final int row = table.rowAtPoint(point);
        final int column = table.columnAtPoint(point);
        return row < 0 || column < 0 ? null : table.getCellRect(row, column, false);
    }
}
