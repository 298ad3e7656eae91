/*
 * Binds the EFP buy column to the row's next contract, next rate and the next EFP looked up by the
 * row's EFP key, under the "Next_EFP" name.
 */
package feature.yieldoptimizer.columns;

import feature.market.efp.EfpInfo;
import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.Instrument2;

import jcolumn.ColumnDefaults;

import ji18n.Language;

public class NextEFPBuyColumn extends EFPBuyColumn {
    public NextEFPBuyColumn() {
        super( 720, 2002, ColumnDefaults.TICKER_MODEL);
        this.m_name = Language.get( "Next_EFP");
    }

    @Override
    protected Instrument2 getContract( OptimizerRow row) {
        return row.getNextContract();
    }
    @Override
    protected double getRate( OptimizerRow row) {
        return row.getNextRate();
    }
    /**
     * This EfpInfo supplies the buy rate used for sorting and for the cell text.
     */
    @Override
    protected EfpInfo getEfp( OptimizerRow row) {
        return row.getNextEfp( row.getEfpKey());
    }
}
