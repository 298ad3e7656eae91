package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import jclient.Instrument2;
import jclient.Position;
import jclient.RowBase;

/**
 * The currency exchange action of cash positions: the icon shown in their position cell and the
 * tooltip it gives.
 */
class PositionHelper {

    private static final int SIZE = 10;

    private final Icon icon = new Icon() {
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color old = g.getColor();
            g.setColor(c == null || c.getForeground() == null ? Color.GRAY : c.getForeground());
            g.drawOval(x, y, SIZE - 1, SIZE - 1);
            g.drawLine(x + SIZE / 2, y + 2, x + SIZE / 2, y + SIZE - 3);
            g.setColor(old);
        }

        @Override
        public int getIconWidth() {
            return SIZE;
        }

        @Override
        public int getIconHeight() {
            return SIZE;
        }
    };

    private Object context;

    Icon getIcon() {
        return icon;
    }

    /** The table context the action runs in. */
    void setContext(Object context) {
        this.context = context;
    }

    Object getContext() {
        return context;
    }

    /** The action applies to cash positions. */
    boolean isApplicable(Position position) {
        return Column.isDataRow(position) && Instrument2.isCash(position.getInstrument());
    }

    boolean isApplicable(RowBase row) {
        return row instanceof Position && isApplicable((Position) row);
    }

    String getTooltip(RowBase row) {
        if (!isApplicable(row)) {
            return null;
        }
        return "Exchange " + ((Position) row).getInstrument().getCurrency();
    }
}
