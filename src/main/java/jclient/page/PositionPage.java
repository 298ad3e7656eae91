/*
 * Row node for one leg of a combo position. Its cells use the leg and position column groups, and
 * its description comes from its instrument.
 */
package jclient.page;

import jalrotor.position.ComboLegPosition;

import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;

public class PositionPage extends ColumnRendererBase<ComboLegPosition> {
    @Override
    public boolean isLegPosition() {
        return true;
    }

    public PositionPage(final PositionModel m,
                        final Position owner,
                        final ComboLegPosition sd) {
        super(m, owner, sd);
    }

    @Override
	public int getIconId() { return 17; }

    @Override public feature.description.Description getRowDescription() {
        // An empty instrument gives no description, so the row shows none.
        if (Instrument2.isEmpty(getInstrument())) return null;
        return getInstrument().describe(new feature.description.DescriptionFactory());
    }

    /**
     * The combo position that the leg belongs to: the group of positions that a roll aggregates.
     */
    public feature.combo.position.ComboPosition getGroup() {
        return getItem().getComboPosition();
    }

    /**
     * The combo position, whose quantities hold the quantity under its key.
     */
    public feature.combo.position.ComboPosition getModel() {
        // Returns the same object as getGroup.
        return getGroup();
    }

    public jfix.PnlPoint getPnlPoint() {
        // A missing item yields null instead of reading its combo position.
        if (getItem() == null) return null;
        return getItem().getComboPosition().getPnlPoint();
    }
	
    protected boolean isVisibleColumn(final int colNum) {
        // A column is rendered when its id is in either group; all other columns are only
        // decorated by ColumnRendererBase.
        return (jcolumn.ColumnGroups.LEG_COLUMNS.contains(colNum) ||
                jcolumn.ColumnGroups.POSITION_COLUMNS.contains(colNum));
	}
    
    /**
     * The argument is ignored; the PnL point is always read from the combo position.
     */
    public void setPnlPoint(@SuppressWarnings("unused") final jfix.PnlPoint plPoint) {}
}
