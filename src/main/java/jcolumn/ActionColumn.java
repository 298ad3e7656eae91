package jcolumn;

import java.awt.Color;
import java.awt.Component;

import jclient.OpenOrder;
import jclient.Position;

/**
 * The side of the row's order, shown as a buy or sell action: buys in blue, sells in red.
 */
public class ActionColumn extends OrderColumn {

    private static final int COLUMN_ID = 3020;
    private static final Color BUY_COLOR = new Color(0, 102, 204);
    private static final Color SELL_COLOR = new Color(204, 0, 0);

    public ActionColumn() {
        super(COLUMN_ID, ColumnDefaults.ORDER_GROUP);
        setHeaderText(trader.common.tag.TagType.ACTION.getText());
    }

    /** Colors the component after the side: 'B' buy, 'S' sell; other sides keep their colors. */
    public static void colorBySide(Component component, char side) {
        if (side == 'B') {
            component.setBackground(BUY_COLOR);
            component.setForeground(Color.WHITE);
        } else if (side == 'S') {
            component.setBackground(SELL_COLOR);
            component.setForeground(Color.WHITE);
        }
    }

    /** Styles an action button; a mode that names a side colors it after that side. */
    public static void applyStyle(Component component, Object mode) {
        String text = mode == null ? "" : mode.toString();
        colorBySide(component, text.isEmpty() ? ' ' : Character.toUpperCase(text.charAt(0)));
    }

    public int getTagId() {
        return getId();
    }

    /** "BUY" or "SELL" for the row's order. */
    @Override
    public Object getValue(Position position) {
        OpenOrder order = getOrder(position);
        if (OpenOrder.isEmpty(order)) {
            return null;
        }
        return order.isSellSide() ? "SELL" : "BUY";
    }
}
