/*
 * Cash balance column that is not editable through the table's editors but can still receive a new
 * balance. On the main path, any change is offset against the account's Core cash position.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioCashPosition;
import jalrotor.def.AccountSpec;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.document.JtsTextField;

/**
 * Representing cash balance column.
 */
class MTotalCashBalance extends MarketValueColumn {    
        
    MTotalCashBalance() {
        super("Total_Cash_Balance", "M_Cash_Balance_Tip",
                10, 2, 4);
    }
    
    @Override
    public boolean isCellEditable(BranchFlags ledger, Object row) {
        return false;
    }
    
    @Override
    public TableCellEditor getCellEditor(BranchFlags ledger, Object row) {
        return null;
    }
    
    @Override 
    public void fillEditor(BranchFlags ledger, Object model, Component view, boolean selected) {
        
        final JtsTextField textField = (JtsTextField)view;
        final PortfolioCashPosition posItem = (PortfolioCashPosition)model;
        
        // The double is turned into text by string concatenation, so 1500 appears as 1500.0.
        textField.setText(posItem.getCashBalance() +"");
    }
    
    @Override 
    public void applyValue(BranchFlags ledger, Object model, Object value) {
        final PortfolioCashPosition item = (PortfolioCashPosition)model;

        final boolean mainPath = MarketValueColumn.isMainPath();
        
        double oldAmount = item.getCashBalance();
        final String text = (String)value;
        // Empty text means zero on the main path. Otherwise the text is parsed, and text that is
        // not a number throws before any balance changes.
        double newAmount = mainPath && !Log.isNotEmpty(text) ? 0.0 : Double.parseDouble(text);
        
        final MarketValueModel table = (MarketValueModel)ledger;
        
        final PortfolioCashPosition core = table.findCashPosition(
                new AccountSpec(item.getAccount().getAccountCode(), 
                        "Core"));
        PortfolioCashPosition target = item;
        if(mainPath) {
            // Without a Core position for the account's code, the main path changes nothing and
            // fires no event.
            if(core == null) return;
            // Core absorbs the difference, so the total stays the same. Example: old balance 100,
            // new balance 150 and Core 1000 give Core 950 and this position 150.
            core.setCashBalance(core.getCashBalance() - (newAmount - oldAmount));
            target = item;
        }
        target.setCashBalance(newAmount);
        
        // The event is fired only after both balances have been written, so listeners see a
        // consistent total.
        ledger.fireTableDataChanged();
    }
}
