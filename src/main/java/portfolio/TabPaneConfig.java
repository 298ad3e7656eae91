package portfolio;

import jalrotor.def.AccountSpec;

import jclient.ModelGroupRow;
import jclient.Row;
import jtable.row.RowModel;

import java.util.Collection;
import java.util.HashSet;

/**
 * Builds the model rows of one member account of a group under the group's row.
 */
class TabPaneConfig extends AccountRowBuilder {
    private final ModelGroupRow groupRow;

    TabPaneConfig(AccountPortfolioTable owner, AccountSpec accountSpec, boolean perAccount, ModelGroupRow groupRow) {
        super(owner, accountSpec, perAccount);
        this.groupRow = groupRow;
    }

    @Override
    Collection<String> modelNames() {
        trader.cm.ModelCatalog catalog = AccountPortfolioTable.getPositionModel().getCatalog();
        if (perAccount) {
            catalog = catalog.forAccount(spec.getAccount());
        }
        HashSet<String> names = new HashSet<>(catalog.getModelMap().keySet());
        names.remove("BASE");
        return names;
    }

    @Override
    Row findParentRow(RowModel model) {
        return groupRow;
    }
}
