package jcolumn;

import jclient.Position;

/**
 * A column showing a category of the row's instrument; the primary category groups rows first,
 * the secondary one within it.
 */
public abstract class CategoryColumn extends TickerColumn {

    private boolean primary;

    protected CategoryColumn(int id, int fieldCode, boolean primary) {
        super(id, fieldCode, ColumnDefaults.DEFAULT);
        this.primary = primary;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /** The category of the row's instrument. */
    protected abstract Object categoryOf(Position position);

    @Override
    public Object getValue(Position position) {
        return isDataRow(position) && position.getInstrument() != null ? categoryOf(position) : null;
    }
}
