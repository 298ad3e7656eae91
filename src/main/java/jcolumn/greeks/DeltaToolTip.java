package jcolumn.greeks;

import java.awt.event.MouseEvent;

import jclient.Position;
import jclient.Row;

import trader.common.tag.TagType;

/**
 * The tooltip of delta cells: which rows get one, and its text (the delta label and the row's
 * contract).
 */
public final class DeltaToolTip {

    private DeltaToolTip() {
    }

    /** Only table rows (not headers or entries) get a delta tooltip. */
    public static boolean isSupported(Object cell) {
        return cell instanceof Row;
    }

    /**
     * @param row the row of the cell
     * @param precision the number of decimals the column shows
     * @param event the mouse event of the tooltip
     * @return the tooltip, or null for no row
     */
    public static String getToolTip(Row row, int precision, MouseEvent event) {
        if (row == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("<html>");
        sb.append(TagType.DELTA_DOLLAR_TIP.getText());
        Object cell = row;
        if (cell instanceof Position && ((Position) cell).getInstrument() != null) {
            sb.append("<br>").append(((Position) cell).getInstrument().getSymbol());
        }
        if (precision > 0 && precision != Integer.MAX_VALUE) {
            sb.append("<br>").append(precision).append(" decimals");
        }
        return sb.append("</html>").toString();
    }
}
