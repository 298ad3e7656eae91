package trader.order;

import jfix.OffsetUnitsType;

import veldaren.PriceField;

/**
 * Puts price offsets into fields in the unit they are given in.
 */
public final class OffsetCalculator {

    private OffsetCalculator() {
    }

    /** Shows the offset in the field: a whole number of ticks, or an amount or percent as it is. */
    public static void setOffset(OffsetUnitsType unit, PriceField field, double offset) {
        field.setValue(unit == OffsetUnitsType.TICKS ? Math.rint(offset) : offset);
    }
}
