package portfolio;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelProvider;

import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Learns the models of an account whose rows the table built: they are kept with the account's
 * models, and a row is added under the account's row for each of them.
 */
class AccountModelsListener implements AccountModelProvider {
    private final AccountPortfolioTable owner;
    private final AccountSpec spec;

    AccountModelsListener(AccountPortfolioTable owner, AccountSpec spec) {
        this.owner = owner;
        this.spec = spec;
    }

    @Override
    public void onModels(String account, Set<AccountSpec> models) {
        AccountPortfolioTable.getPositionModel().getModelManager().models().onModels(account, models);
        SwingUtilities.invokeLater(() -> {
            new ModelRowBuilder(owner, new AccountSpec(spec.getAccountId()), false).populateRows();
            owner.fireTableDataChanged();
        });
    }
}
