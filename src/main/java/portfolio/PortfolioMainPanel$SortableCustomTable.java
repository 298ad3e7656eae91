/*
 * Position table that sorts rows through a PortfolioTableSorter and builds the ticker popup menu
 * lazily, adjusting its items to the current selection.
 */
package portfolio;

import java.awt.Point;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;

import jcolumn.sort.GroupByType;
import jcolumn.sort.RowRegistry;

import jtable.basic.ActiveTable;

public class PortfolioMainPanel$SortableCustomTable extends CustomTable {
    final PortfolioMainPanel panel;

    public PortfolioMainPanel$SortableCustomTable( PortfolioMainPanel panel, PositionModel m) {
        this.panel = panel;
        super( m);
    }
    
    @Override
    protected RowRegistry createPageSorter( PositionModel model, ActiveTable table) {
        return new PortfolioTableSorter( this, model, table);
    }

    public void resort() {
        // Re-sorts the current layout with the default grouping.
        pageSorter().sort( layoutModel(), GroupByType.DEFAULT);
    }
    
    @Override
    public boolean sortingPossible() {
        return true;
    }
    
    @Override
    public void showTickerPopup( Instrument2 instrument, Point pt) {
        createTickerPopupMenuOnDemand();
        // The ticker menu may still be null after the on-demand creation; then nothing is shown.
        if ( tickerPopupMenu() == null) {
            return;
        }
        tickerPopupMenu().setInstrument( instrument);
        final Position pos = getSelectdRow();
        tickerPopupMenu().positionItem().setEnabled( pos != null);
        if ( tickerPopupMenu().positionMenu() != null) {
            // The position menu is enabled only when a row is selected and that position's
            // portfolio config hides the market value panel.
            tickerPopupMenu().positionMenu().setEnabled( pos == null ? false : !pos.portfolioConfig().getShowMktValuePanel());
        }
        tickerPopupMenu().show( this, pt.x, pt.y);
    }
}
