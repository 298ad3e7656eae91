package portfolio.asset;

import jalrotor.def.AccountSpec;

import portfolio.ContractKey;

/**
 * The cash row of one currency in the asset view of a portfolio, found under the currency code
 * (the key's name).
 */
public class CashAssetRow extends AssetRow {
    private final String currency;

    public CashAssetRow(Object model, ContractKey key, AccountSpec account, AssetRowType type, String currency) {
        super(model, account);
        this.currency = currency;
        setIdentity(currency);
    }

    @Override
    public String getCurrency() {
        return currency;
    }
}
