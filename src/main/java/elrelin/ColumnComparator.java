/*
 * Gives a total order over column identifiers by testing, in turn, for an equal id, the underlying
 * column, then the numeric id.
 */
package elrelin;

import java.util.Comparator;

/**
 * Sorts columns by their id, the underlying column always comes first.
 * 
 *
 */
class ColumnComparator implements Comparator<ColumnIdEnum> {
    final ContractInfoPanel panel;
    ColumnComparator(ContractInfoPanel panel) {
        this.panel=panel;
    }
    
    @Override
    public int compare(ColumnIdEnum a, ColumnIdEnum b) {
        // This check comes first, so two entries that share one id compare as equal even when one
        // of them is the underlying column.
        if(a.colId() == b.colId()) {
            return 0;
        } else if(a == ColumnRegistry.UNDERLYING) {
            return -1;
        } else if(b == ColumnRegistry.UNDERLYING) {
            return 1;
        } else {
            if(a.colId() < b.colId()) {
                return -1;
            } else {
                return 1;
            }            
        }
    }
    
}
