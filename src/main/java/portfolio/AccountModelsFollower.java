package portfolio;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelProvider;
import jalrotor.models.ModelEventListener;

import java.util.Set;
import java.util.TreeSet;

import jutils.ArString;

/**
 * Follows the models of the table's account: once they are known the table rebuilds its rows
 * for them, and a change of the models asks the table for a refresh.
 */
class AccountModelsFollower implements AccountModelProvider, ModelEventListener {
    private final AccountPortfolioTable owner;

    AccountModelsFollower(AccountPortfolioTable owner) {
        this.owner = owner;
    }

    @Override
    public void onModels(String account, Set<AccountSpec> models) {
        Set<String> names = new TreeSet<>(AccountPortfolioTable.keyComparator);
        for (AccountSpec spec : models) {
            if (spec.getModel() != null) {
                names.add(spec.getModel());
            }
        }
        owner.refreshLater(RefreshReason.DEFAULT, names);
    }

    @Override
    public void onModelEvent(ArString acctCodes, ArString valueIds) {
        owner.requestRefresh();
    }
}
