package portfolio.asset;

import jalrotor.def.AccountSpec;

import jalrotor.PortfolioType;

import jclient.Instrument2;
import jclient.PositionModel;

import jtable.basic.RowCollection;
import jtable.row.RowTree;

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

    /**
     * The row that the position of the contract in the account goes under: for each level in turn,
     * the row of that kind that the position belongs to, found under the row of the level before
     * (at the top of the table for the first) or made there. An aggregated position sums several
     * accounts, so it gets no account row. Null without levels.
     */
    public static AssetRow getOrCreatePositionRow(PositionModel model, Instrument2 contract, AccountSpec account,
            boolean isAggregated, AssetRowType... levels) {
        PortfolioEntry rec = contract == null ? null : PortfolioType.IB.portfolio().getPosition(contract.getConid());
        RowCollection<?> rows = model.getRowModel();
        AssetRow parent = null;
        for (AssetRowType level : levels) {
            if (isAggregated && level == ACCOUNT_ROW) {
                continue;
            }
            String identity = (parent == null ? "" : parent.getIdentity() + "|") + level.getIdentity(model, rec, account, contract);
            AssetRow row = find(rows, identity);
            if (row == null) {
                row = new AssetRow(model, account);
                row.setIdentity(identity);
                if (parent != null && rows instanceof RowTree) {
                    ((RowTree) rows).addChild(parent, row);
                } else {
                    rows.add((Object) row);
                }
            }
            parent = row;
        }
        return parent;
    }

    private static AssetRow find(RowCollection<?> rows, String identity) {
        for (Object row : rows instanceof RowTree ? ((RowTree) rows).allRows() : rows) {
            if (row instanceof AssetRow && identity.equals(((AssetRow) row).getIdentity())) {
                return (AssetRow) row;
            }
        }
        return null;
    }

    private static String accountOf(AccountSpec account) {
        return account == null || account.getAccount() == null ? "" : account.getAccount();
    }

    private static boolean isShort(PortfolioEntry rec) {
        return rec instanceof PortfolioRecord && ((PortfolioRecord<?>) rec).getSide() == 'S';
    }
}
