/*
 * Resets the manager's sections to defaults when a similar-products scan list arrives. It builds
 * fresh sections from the scans, stores them, strips the restricted ones, then notifies through
 * sectionsUpdated. Errors are only logged.
 */
package feature.company.fundamentals;

import java.util.Arrays;

import jutils.DataUtil;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScanList;

class DefaultsResetCallback
    implements SimilarProductsCallback {

	final FundamentalsSectionMgr manager;

	DefaultsResetCallback( final FundamentalsSectionMgr mgr ) {
        this.manager = mgr;
    }

    @Override
	public void onResult( final SimilarProductsScanList scans ) {
        // Storing and filtering both happen under the manager's lock, so no code that takes that
        // lock sees the new list before the restricted sections are removed. The notification runs
        // after the lock is released.
        synchronized ( FundamentalsSectionMgr.getLock( this.manager ) ) {
			FundamentalsSectionMgr.setSections( this.manager, FundamentalsSectionMgr.buildSections( this.manager, scans ) );
			FundamentalsSectionMgr.getSections( this.manager ).removeAll( Arrays.asList( FundamentalsSectionMgr.getRestrictedSections() ) );
        }

		FundamentalsSectionMgr.sectionsUpdated( this.manager );
    }

    @Override
	public void onError( final String error ) {
		DataUtil.logError( "FundamentalsSectionMgr: error resetting defaults" + error );
    }
}
