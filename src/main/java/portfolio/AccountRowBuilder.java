/*
 * Inserts one row per catalog model under a parent row of the owning table, skipping models the
 * parent already shows. Subclasses decide which model names apply and which row is the parent.
 * populateRows combines the two: it collects the names of existing ModelRow children, places new
 * rows before the trailing empty position rows, and initializes each adapter. It then resorts the
 * owner's sort model if one is set.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import jclient.ModelGroupRow;
import jclient.ModelRow;
import jclient.Position;
import jclient.PositionRowNode;
import jclient.Row;
import jtable.basic.RowList;
import jtable.row.RowModel;

abstract class AccountRowBuilder {
    final AccountSpec spec;
    /**
     * When true, both shown subclasses narrow the catalog to the spec's account before reading
     * model names.
     */
    final boolean perAccount;
    final AccountPortfolioTable owner;

    abstract Row findParentRow(RowModel model);

    AccountRowBuilder(AccountPortfolioTable owner, AccountSpec accountSpec, boolean perAccount) {
        super();
        this.owner = owner;
        this.spec = accountSpec;
        this.perAccount = perAccount;
    }

    abstract Collection<String> modelNames();

    final void populateRows(){
        Collection modelNames = this.modelNames();
        HashSet positions = new HashSet();
        RowModel rowModel = this.owner.getRowModel();
        Row parentRow = this.findParentRow(rowModel);
        // Both the name list and the parent are fetched before this check. An empty list or a
        // missing parent leaves the table untouched and also skips the resort.
        if(modelNames.isEmpty() || parentRow == null)
            return;

        RowList children = RowModel.children(parentRow);
        // Only ModelRow children count as already shown; other position rows are passed over.
        for (int i = children.size() - 1; i >= 0; i--) {
            Position pos = (Position) children.get(i);
            if (!(pos instanceof ModelRow))
                continue;
            positions.add(((ModelRow) pos).getModelName());
        }
        // new model rows go before the trailing empty position rows
        int rIndex = children.size();
        // Example: children [model A, data row, empty, empty] stop at the data row, giving rIndex
        // 2, so new rows land at 2 and 3 in iteration order.
        while(rIndex > 0) {
            Position lastRow = (Position) children.get(rIndex - 1);
            if (!(lastRow instanceof PositionRowNode) || lastRow.isDataRow())
                break;
            --rIndex;
        }
        Iterator iterator = modelNames.iterator();
        while(iterator.hasNext()) {
            String modelName = (String)iterator.next();
            boolean hasPosition = positions.contains(modelName);
            // Under a ModelGroupRow, even already-shown models get a fresh adapter registered with
            // addModel and initialized; under other parents, shown models are skipped entirely.
            if(!hasPosition || parentRow instanceof ModelGroupRow) {
                ModelRow p1 = new PortfolioAccountSpecAdapter(this.owner, modelName, this.spec);
                if(!positions.contains(modelName)) {
                    if(parentRow instanceof ModelGroupRow) {
                        // A group parent receives a plain ModelRow built from the parent's spec,
                        // while the adapter p1 is kept only in the group's model list.
                        rowModel.insert(parentRow, new ModelRow(this.owner, modelName, parentRow.getSpec()), rIndex++);
                    } else {
                        rowModel.insert(parentRow, p1, rIndex++);
                    }
                }
                if(parentRow instanceof ModelGroupRow) {
                    ((ModelGroupRow)parentRow).addModel(p1);
                }
                p1.initialize();
            }
        }
        if (this.owner.getSortModel() != null)
            this.owner.getSortModel().resort();
    }
}
