/*
 * Refills a given ActiveSections in place when a similar-products scan list arrives. It clears the
 * list, adds the sections the manager builds from the scans, then removes the restricted sections.
 * Errors are only logged, and the list is left as it was.
 */
package feature.company.fundamentals;

import java.util.Arrays;

import jutils.DataUtil;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScanList;

class ActiveSectionsResetCallback
    implements SimilarProductsCallback {

	final ActiveSections sections;

	final FundamentalsSectionMgr manager;

	ActiveSectionsResetCallback( final FundamentalsSectionMgr mgr, final ActiveSections activeSections ) {
        this.manager = mgr;
        this.sections = activeSections;
    }

    @Override
	public void onResult( final SimilarProductsScanList scans ) {
        // Clearing rather than replacing keeps the same ActiveSections object, so holders of that
        // reference see the rebuilt contents.
        sections.clear();
        sections.addAll( FundamentalsSectionMgr.buildSections( this.manager, scans ) );
        // Filtering after the add means no restricted section survives the rebuild, whatever
        // buildSections returns.
        sections.removeAll( Arrays.asList( FundamentalsSectionMgr.getRestrictedSections() ) );
    }

    @Override
	public void onError( final String error ) {
		DataUtil.logError( "FundamentalsSectionMgr: error resetting defaults" + error );
    }
}
