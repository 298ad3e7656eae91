package portfolio.asset;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;
import jclient.PositionModel;

import portfolio.PortfolioEntry;
import portfolio.PortfolioRecord;

/**
 * The kinds of rows of the asset view of a portfolio, and the identity a row of each kind is found
 * under in its table: a contract row by account and contract, the group rows by what their rows
 * share. A side-aware kind parts long from short positions.
 */
public enum AssetRowType {
    CONTRACT_ROW {
        @Override
        public String getIdentity(PositionModel model, PortfolioEntry rec, AccountSpec account, Instrument2 contract) {
            return accountOf(account) + "/" + (contract == null ? 0 : contract.getConid());
        }
    },
    ACCOUNT_ROW {
        @Override
        public String getIdentity(PositionModel model, PortfolioEntry rec, AccountSpec account, Instrument2 contract) {
            return "account/" + accountOf(account);
        }
    },
    MODEL_ROW {
        @Override
        public String getIdentity(PositionModel model, PortfolioEntry rec, AccountSpec account, Instrument2 contract) {
            return "model/" + accountOf(account) + "/" + (account == null ? "" : account.getModel());
        }
    },
    SECTYPE_ROW {
        @Override
        public String getIdentity(PositionModel model, PortfolioEntry rec, AccountSpec account, Instrument2 contract) {
            return "sectype/" + (contract == null ? "" : contract.getSecType());
        }
    },
    SECTYPE_AND_SIDE_ROW {
        @Override
        public String getIdentity(PositionModel model, PortfolioEntry rec, AccountSpec account, Instrument2 contract) {
            return SECTYPE_ROW.getIdentity(model, rec, account, contract) + "/" + (isShort(rec) ? "short" : "long");
        }

        @Override
        public boolean sideAware() {
            return true;
        }
    };

    /** The name the row of this kind for the position is found under. */
    public abstract String getIdentity(PositionModel model, PortfolioEntry rec, AccountSpec account, Instrument2 contract);

    /** Whether long and short positions go to different rows of this kind. */
    public boolean sideAware() {
        return false;
    }

    private static String accountOf(AccountSpec account) {
        return account == null || account.getAccount() == null ? "" : account.getAccount();
    }

    private static boolean isShort(PortfolioEntry rec) {
        return rec instanceof PortfolioRecord && ((PortfolioRecord<?>) rec).getSide() == 'S';
    }
}
