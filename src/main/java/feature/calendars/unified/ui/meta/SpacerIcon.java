package feature.calendars.unified.ui.meta;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Blank space of the size of a column's tooltip icon, so that cells without an icon keep their
 * text where the cells with one have it.
 */
class SpacerIcon implements Icon {
    private final Icon sample;

    SpacerIcon(CalendarMetaColumn<?> column) {
        this.sample = CalendarMetaColumn.getTooltipIcon(column);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // a spacer shows nothing: it only takes the room of the icon
    }

    @Override
    public int getIconWidth() {
        return sample == null ? 0 : sample.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return sample == null ? 0 : sample.getIconHeight();
    }
}
