/*
 * Binds the EFP buy column to the row's first contract, first rate and the first EFP looked up by
 * the row's EFP key, under the "First_EFP" name.
 */
package feature.yieldoptimizer.columns;

import feature.market.efp.EfpInfo;
import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.Instrument2;

import jcolumn.ColumnDefaults;

import ji18n.Language;

public class FirstEFPBuyColumn extends EFPBuyColumn {
    public FirstEFPBuyColumn() {
        super( 717, 2001, ColumnDefaults.TICKER_MODEL);
        this.m_name = Language.get( "First_EFP");
    }

    @Override
    protected Instrument2 getContract( OptimizerRow row) {
        return row.getFirstContract();
    }
    @Override
    protected double getRate( OptimizerRow row) {
        return row.getFirstRate();
    }
    /**
     * The same EfpInfo drives the sort key, the cell text and the tooltip.
     */
    @Override
    protected EfpInfo getEfp( OptimizerRow row) {
        return row.getFirstEfp( row.getEfpKey());
    }
}
