/*
 * Supplies every catalog model name except "BASE", read from the account's narrowed catalog when
 * perAccount is set. populateRows places these models under the row keyed by the spec's account.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import java.util.Collection;
import java.util.HashSet;

import jclient.Row;
import jtable.row.RowModel;
import trader.cm.ModelCatalog;

public class ModelRowBuilder extends AccountRowBuilder {

    @Override
    Collection<String> modelNames() {
        final ModelCatalog j2 = this.perAccount ? AccountPortfolioTable.getPositionModel().getCatalog().forAccount(this.spec.getAccount()) : AccountPortfolioTable.getPositionModel().getCatalog();
        final HashSet<String> hashSet = new HashSet<String>(j2.getModelMap().keySet());
        hashSet.remove("BASE");
        return hashSet;
    }

    @Override
    Row findParentRow(final RowModel rowModel) {
        // Unlike the core builder, the parent is the account row, not a model row.
        return (Row)rowModel.find(this.spec.getAccount());
    }

    ModelRowBuilder(final AccountPortfolioTable owner, final AccountSpec accountSpec, final boolean perAccount) {
        super(owner, accountSpec, perAccount);
    }
}
