/*
 * Table view for the contract list that reports a preferred view height capped at ten rows and a
 * minimum view height of exactly one row. adjustToViewSize does nothing, so the size only comes
 * from these two methods.
 */
package feature.rss.details;

import java.awt.Dimension;

import javax.swing.table.TableColumnModel;

import jclient.Instrument2;

import jtable.basic.MouseHandler;
import jtable.basic.BranchFlags;
import jtable.basic.ViewSizeProvider;

class ContractSelectionTable extends MouseHandler<Instrument2> implements ViewSizeProvider {
    final ContractTablePanel owner;

    private ContractSelectionTable(ContractTablePanel owner, BranchFlags model, TableColumnModel columnModel) {
        super(model, columnModel);
        this.owner = owner;
    }

    @Override
    public void adjustToViewSize(int width, int height) {
    }

    @Override
    public Dimension getPrefferedViewSize() {
        Dimension size = super.getPreferredSize();
        // For example, 25 rows at a row height of 16 give a preferred height of 160; with 10 or
        // fewer rows the table's own preferred height is kept.
        if (this.getRowCount() > 10) {
            size.height = 10 * this.getRowHeight();
        }

        return size;
    }

    @Override
    public Dimension getMinimumViewSize() {
        Dimension size = super.getMinimumSize();
        // The width stays the component's own minimum width; only the height is forced to one row.
        size.height = this.getRowHeight();
        return size;
    }



    // Package-level entry point; the comparator argument is ignored.
    ContractSelectionTable(ContractTablePanel owner, BranchFlags model, TableColumnModel columnModel, ContractComparator unused) {
        this(owner, model, columnModel);
    }
}
