package jcolumn;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import jclient.OpenOrder;
import jclient.Position;

/**
 * The quantity of the row's order, as shown and edited in the trades rows of a portfolio.
 */
public class QuantityColumn extends SectionPositionColumn {

    /** A column as the settings reader makes it, before it reads the column's fields. */
    private QuantityColumn() {
        this(0, ColumnDefaults.QUANTITY);
    }

    public QuantityColumn(int id, CompanyTickerModel category) {
        super(id, 0, category);
        setHeaderText(trader.common.tag.TagType.QUANTITY.getText());
        setAlignment(JLabel.RIGHT);
    }

    /** Shows the quantity in the editor of a size combo; an unknown quantity leaves it empty. */
    public static void fillCombo(JComboBox<?> combo, Object quantity, OpenOrder order) {
        String text = quantity == null || OpenOrder.isEmpty(order) ? "" : quantity.toString();
        combo.getEditor().setItem(text);
    }

    /** The id the column is configured under. */
    public int getTagId() {
        return getId();
    }

    @Override
    protected double positionValue(Position position, boolean byMonth) {
        OpenOrder order = position == null ? null : position.getOrder();
        return OpenOrder.isEmpty(order) ? Double.NaN : order.getQuantity();
    }

    @Override
    public Object getValue(Position position) {
        double value = positionValue(position, false);
        return Double.isNaN(value) ? null : formatValue(value);
    }
}
