/*
 * Account row node whose getSpec passes the stored spec through AccountPortfolioTable.resolveSpec
 * before returning it.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import jclient.AccountRowNode;

class PortfolioAccountSpecAdapter extends AccountRowNode {



    public PortfolioAccountSpecAdapter(AccountPortfolioTable table, String accountId, AccountSpec spec) {
        super(table, accountId, spec);
    }

    @Override
    public AccountSpec getSpec() {
        return AccountPortfolioTable.resolveSpec(super.getSpec());
    }
}
