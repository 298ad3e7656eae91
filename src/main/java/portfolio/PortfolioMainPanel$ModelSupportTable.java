/*
 * Base table for model tables that turns off header column configuration, column reordering and
 * sorting.
 */
package portfolio;

import jclient.CustomTable;
import jclient.PositionModel;

public class PortfolioMainPanel$ModelSupportTable extends CustomTable {
    public PortfolioMainPanel$ModelSupportTable( PositionModel m) {
        super( m);

        supportHeaderColumnConfig( false);
        
        getTableHeader().setReorderingAllowed( false);
    }

    @Override
    public boolean sortingPossible() {
        return false;
    }
}
