/*
 * Summary layout for market values with a single ledger row key, in which toggling a column is
 * limited by the alt-path flag and by required columns.
 */
package jalrotor.marketvalue;

import jalrotor.summary.SummaryLayout;

import java.util.ArrayList;
import java.util.Observable;

import jtable.basic.IColumn;

public class MarketValueSummaryLayout extends SummaryLayout {

    final static private String LAYOUT_NAME = "MARKET_VALUE_SUMMARY_LAYOUT";
    
    @Override
    public String getLayoutName() {
        return LAYOUT_NAME;
    }

    @Override
    public void toggleColumn(int idx) {
        
        final boolean altPath = MarketValueColumn.isAltPath();
        
        final IColumn column = columnAt(idx);
        boolean isShown = column.shown();
        
        // Off the alt path the shown state flips, but a required column always ends up shown. On
        // the alt path the state is kept. A change event fires in either case.
        isShown = !altPath ? 
                !isShown || column.isRequired() : 
                    isShown;
        column.setShown(isShown);
        
        fireColumnsChanged(idx, idx);
    }

    @Override
    public void refreshColumns() {
    }

    @Override
    public void update(Observable observable, Object o) {
    }

    /**
     * Exactly one key is returned, $LEDGER, so the summary has one row.
     */
    @Override
    public ArrayList getRowKeys() {
        ArrayList<String> result = new ArrayList<String>();
        result.add("$LEDGER");
        return result;
    }

    /**
     * Each call goes to MarketValueFilters.createSummaryLayout.
     */
    public static MarketValueSummaryLayout getInstance() {
        return MarketValueFilters.createSummaryLayout();
    }
}
