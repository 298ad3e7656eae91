package jalrotor;

import jalrotor.def.AccountSpec;

import portfolio.PortfolioRecord;

/**
 * The filter of the all-accounts view: every record and every account matches.
 */
final class AllAccountFilter extends AccountFilter {
    AllAccountFilter() {
    }

    @Override
    public boolean matches(PortfolioRecord record) {
        return true;
    }

    @Override
    public boolean matchesAccount(AccountSpec account, boolean isPb) {
        return true;
    }
}
