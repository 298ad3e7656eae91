/*
 * Immutable description of one price-unit choice: a label, a unit, and enabled and editable flags.
 * The shorter constructors default editable to true and enabled to false.
 */
package jcolumn.unit;

import jutils.Log;

import trader.order.Unit;

public class PriceUnitOption {

    private final String label;
    public String getLabel() { return this.label; }

    private final boolean enabled;
    public boolean isEnabled() { return this.enabled; }

    private final Unit unit;

    public Unit getUnit() { return this.unit; }

    private final boolean editable;
    public boolean isEditable() { return this.editable; }

    public PriceUnitOption(final String label, final boolean enabled, final Unit unit, final boolean editable) {
        final boolean wasEnabled = PriceUnitCell.isUnitEnabled();

        this.label = label;
        this.enabled = enabled;
        this.unit = unit;
        this.editable = editable;

        if ( Log.current() != null ) PriceUnitCell.setUnitEnabled(wasEnabled);
    }

    public PriceUnitOption(final String label, final boolean enabled, final Unit unit) {
        this( label, enabled, unit, true);
    }

    public PriceUnitOption(final String label, final Unit unit ) {
        // Example: new PriceUnitOption(label, unit) ends up with enabled false and editable true.
        this( label, false, unit);
    }
}
