/*
 * Listener that is both a MarketDataListener and a RecordListener and also receives a
 * ComparisonResult through onComparisonResult.
 */
package torlerel;

import feature.mutualfundcomparison.ComparisonResult;

import jclient.RecordListener;

import rallero.MarketDataListener;

public interface MutualFundComparisonListener
	extends MarketDataListener, RecordListener {

    /**
     * @param result - ComparisonResult
     */
	void onComparisonResult( ComparisonResult result );
}
