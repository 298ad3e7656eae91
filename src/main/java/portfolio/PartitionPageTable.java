/*
 * Position table for a partition page: it takes its row sorter from the page and also passes grid
 * font changes to the page's view.
 */
package portfolio;

import java.awt.Font;

import feature.partitions.ui.PartitionPage;

import jclient.PositionModel;

import jtable.basic.ActiveTable;

import jcolumn.sort.RowRegistry;

class PartitionPageTable extends PortfolioMainPanel$SortableCustomTable {
    final PartitionPage partitionPage;
    final PortfolioMainPanel panel;

    PartitionPageTable( PortfolioMainPanel panel,  PositionModel model, PartitionPage page) {
        this.panel = panel;
        // partitionPage is assigned before super so that createPageSorter finds it set, even if
        // the superclass constructor calls that override.
        partitionPage = page;
        
        super( panel, model);
    }
    
    @Override
    protected void updateFont( Font gridFont, Font f) {
        super.updateFont( gridFont, f);
        // The grid font goes to the view only when the current page is a PartitionPage; any other
        // page gets just the superclass update.
        if (page() instanceof PartitionPage) {
            ((PartitionPage) page()).view().setGridFont( gridFont);
        }
    }

    @Override
    protected RowRegistry createPageSorter( PositionModel model, ActiveTable table) {
        return partitionPage.createSorter( table);
    }
}
