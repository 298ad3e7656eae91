package portfolio.asset;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

import portfolio.PortfolioRecord;

/**
 * The row of one position of the portfolio in the asset view: the record that holds its data,
 * found under its key.
 */
public class PositionAssetRow extends AssetRow {
    private final PortfolioRecord<?> record;

    public PositionAssetRow(Object model, PortfolioRecord<?> record, AccountSpec account, AssetRowType type, String key) {
        super(model, account);
        this.record = record;
        Instrument2 contract = record.getContract();
        if (contract != null) {
            setInstrument(contract);
        }
        setIdentity(key);
        setSide(record.getSide());
    }

    public PortfolioRecord<?> getRecord() {
        return record;
    }

    /** The row sums what the portfolio holds in its contract: the position columns compute it. */
    @Override
    public boolean isAggregateRow() {
        return true;
    }

    @Override
    public boolean isOpen() {
        return record.isOpen();
    }
}
