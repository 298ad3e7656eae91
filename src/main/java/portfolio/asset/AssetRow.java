package portfolio.asset;

import jalrotor.def.AccountSpec;

import jclient.Row;

/**
 * A row of the asset view of a portfolio: a group of positions (an account, a security type, a
 * model) rather than one position, so the position columns show no position for it.
 */
public class AssetRow extends Row {

    public AssetRow(Object model, AccountSpec accountSpec) {
        super(model, accountSpec);
    }

    /** The row is found in its table under its identity. */
    @Override
    public String toString() {
        return getIdentity();
    }
}
