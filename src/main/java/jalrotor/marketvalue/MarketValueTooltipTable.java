/*
 * Table that turns off the standard Swing tooltips and uses a CustomTooltipManager instead. On the
 * main path, it hands tooltip creation to the insured-deposit column when the model's tooltip
 * column marks that column.
 */
package jalrotor.marketvalue;

import feature.ui.CustomTooltipManager;

import java.awt.event.MouseEvent;

import javax.swing.JToolTip;
import javax.swing.ToolTipManager;

import jclient.page.TimestampAndTooltipColumn;

import jalrotor.base.GuardUtils;

import jtable.basic.BaseTable;
import jtable.basic.IColumn;

/**
 * A table that delegates its tooltips to its columns.
 */
class MarketValueTooltipTable extends BaseTable {
    
    final MarketValueTable table;

    MarketValueTooltipTable(MarketValueTable table) {
        this.table = table;
        super();
    }
    
    @Override 
    public String getToolTipText(MouseEvent event) {            
        // GuardUtils decides first whether any tooltip text is produced for this event.
        if (!GuardUtils.shouldShowTooltip(event)) return null;
        return super.getToolTipText(event);
    }
    
    @Override 
    public void updateUI() {
        setUI(new MarketValueTooltipTableUI(this));
    }
    
    @Override
    public JToolTip createToolTip() {
        final boolean mainPath = MarketValueColumn.isMainPath();
        
        TimestampAndTooltipColumn col = table.getModel().getTooltipColumn();
        // With no tooltip column set, the default tooltip is used.
        if (mainPath && col == null) {
            return super.createToolTip();
        }
        if (mainPath && col.isInsuredDeposit()) {
            // The column is looked up by id 33 in the wrapped table's layout. If it is missing or
            // does not implement OwnTooltipColumn, the default tooltip is used.
            final IColumn column = 
                    table.tableLayout().getColumnById(33);
            if (column == null || !(column instanceof OwnTooltipColumn)) {
                return super.createToolTip();
            } else {
                
                final OwnTooltipColumn deposit = (OwnTooltipColumn)column;
                // The column is marked as showing before the tooltip is built; this table is
                // passed as the column component and the wrapped table as the row component.
                deposit.setTooltipShowing(true);
                
                
                return deposit.createToolTip(this, table);
            }
        }
        // Off the main path, or for any tooltip column that is not the insured deposit, the
        // default tooltip is used.
        return super.createToolTip();
    }
    
    @Override
    protected void initializeLocalVars() {
        super.initializeLocalVars();        
        
        /*
         * This will drive swing tooltips off,
         * so that then we can use our own tooltip service instead.
         */
        ToolTipManager.sharedInstance().unregisterComponent(this);
        
        /*
         * Enable customized tooltip service for this table.
         */
        CustomTooltipManager manager = new CustomTooltipManager();
        // One manager instance receives both the click and the motion events, so it tracks the
        // pointer in one place.
        addMouseListener(manager);
        addMouseMotionListener(manager);
    }
}
