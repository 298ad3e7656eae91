package jcolumn.portfolio;

import jclient.GroupRow;
import jclient.PortfolioRow;
import jclient.SleeveRow;

import jcolumn.SectionPositionColumn;

import jtable.basic.RowList;

/**
 * The lowest value of a group for a range column: the min, over the group's sleeve rows, of
 * the values the owning column gives them. Rows without a value are skipped; a group with none
 * has no value.
 */
public class RangeMinColumn extends SectionPositionColumn {

    private final SectionPositionColumn owner;

    public RangeMinColumn(SectionPositionColumn owner) {
        super(0, 0);
        this.owner = owner;
    }

    public SectionPositionColumn getOwner() {
        return owner;
    }

    @Override
    public double computeValue(GroupRow group, RowList<PortfolioRow> rows, boolean current, boolean checkNaW) {
        double result = Double.NaN;
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (!(row instanceof SleeveRow)) {
                continue;
            }
            double value = owner.getValueOf((SleeveRow) row);
            if (Double.isNaN(value) || value == Double.MAX_VALUE) {
                continue;
            }
            result = Double.isNaN(result) ? value : Math.min(result, value);
        }
        return result;
    }
}
