package portfolio;

import jclient.Position;

import jcolumn.sort.SortSpec;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

/**
 * The rows of a portfolio table as its columns sort them: each column sorts them with the
 * comparator of its own values, not with a shared one.
 */
public abstract class PortfolioSortSpec extends BranchFlags<Position> implements SortSpec {

    protected PortfolioSortSpec(TableColumns columns) {
        super(columns);
    }
}
