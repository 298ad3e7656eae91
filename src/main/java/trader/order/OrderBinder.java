package trader.order;

import veldaren.NumericField;

/** Shows an order value in its field, with the unit it is given in as the field's tip. */
public final class OrderBinder {

    private OrderBinder() {
    }

    public static void bindValue(Unit unit, NumericField field, double value) {
        field.setValue(value);
        field.setToolTipText(unit == null ? null : unit.toString());
    }
}
