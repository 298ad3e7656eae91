/*
 * Shows analysis entries in a grouped list sorted in natural order and reports the id of a picked
 * entry to the handler given at construction. Only entries whose isAvailable() is true can be
 * picked, and isSelectedEntry tells whether the current selection is an item row rather than some
 * other row in the model.
 */
package feature.configure.data_holders.layout;

import java.util.Comparator;
import java.util.List;

import javax.swing.JList;

import jcolumn.ListEntry;

import jutils.NaturalOrderComparator;

public class AnalysisListView extends GroupedItemListPanel<ListEntry, com.ib.support.indicator.AnalysisInfo>{
    private final static Comparator<com.ib.support.indicator.AnalysisInfo> comparator2 = new NaturalOrderComparator<>();

    private final com.ib.support.indicator.AnalysisHandler handler2;

    public JList getList() {
        return this.list;
    }

    public AnalysisListView(List<com.ib.support.indicator.AnalysisInfo> attributes, com.ib.support.indicator.AnalysisHandler handler) {
        super(attributes, comparator2);
        handler2 = handler;
        buildPanel( "Available_Analyses" );
        bindListeners();
    }

    @Override
    protected void onItemSelected(com.ib.support.indicator.AnalysisInfo item) {
        handler2.select(item.getId());
    }

    @Override
    protected boolean isSelectable(com.ib.support.indicator.AnalysisInfo item) {
        return item.isAvailable();
    }


    public boolean isSelectedEntry() {
        if (list.isSelectionEmpty())
            return false;

        // The index is checked against the model size before getElementAt; an out-of-range index
        // and any row that is not an ItemRow both give false.
        if (list.getSelectedIndex() < list.getModel().getSize()){
            Object obj = list.getModel().getElementAt(list.getSelectedIndex());
            return obj instanceof ItemRow;
        }

        return false;
    }
}
