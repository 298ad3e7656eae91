/*
 * Builds the manager's sections from a similar-products scan list and hands them on. On success it
 * builds and stores the sections and removes restricted ones when the settings are restricted. It
 * then normalizes them, fires sectionsUpdated, passes the manager's list to the listener and saves
 * the config. On error it builds from an empty scan list, applies the same restriction and calls
 * the listener.
 */
package feature.company.fundamentals;

import java.util.Arrays;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScanList;

class SimilarProductsScanHandler
    implements SimilarProductsCallback {

	final SectionsListener listener;

	final FundamentalsSectionMgr manager;

	SimilarProductsScanHandler( final FundamentalsSectionMgr mgr, final SectionsListener sectionsListener ) {
        this.manager = mgr;
        this.listener = sectionsListener;
    }

    @Override
	public void onResult( final SimilarProductsScanList scans ) {
        final ActiveSections activeSections = FundamentalsSectionMgr.buildSections( this.manager, scans );
		FundamentalsSectionMgr.setSections( this.manager, activeSections );

        if ( FundamentalsSectionMgr.client().getSettings().getFundamentalsSettings().isRestricted() ) {
            FundamentalsSectionMgr.getSections( this.manager ).removeAll( Arrays.asList( FundamentalsSectionMgr.getRestrictedSections() ) );
        }

        // Normalizing runs after filtering, so it works on the final set of sections that is
        // announced and saved.
        ActiveSections.normalize( FundamentalsSectionMgr.getSections( this.manager ) );
		FundamentalsSectionMgr.sectionsUpdated( this.manager );
        this.listener.onSections( FundamentalsSectionMgr.getSections( this.manager ) );
		FundamentalsSectionMgr.client().getPersistence().getFundamentalsStore().save( FundamentalsSectionMgr.getSectionsConfig( this.manager ) );
    }

    @Override
	public void onError( final String error ) {
        // An empty scan list gives buildSections no scan data, so the sections are built as if no
        // scans came back. This path skips normalize, sectionsUpdated and the save.
        final SimilarProductsScanList timedOutScans = new SimilarProductsScanList();
        final ActiveSections activeSections = FundamentalsSectionMgr.buildSections( this.manager, timedOutScans );
		FundamentalsSectionMgr.setSections( this.manager, activeSections );

        if ( FundamentalsSectionMgr.client().getSettings().getFundamentalsSettings().isRestricted() ) {
            FundamentalsSectionMgr.getSections( this.manager ).removeAll( Arrays.asList( FundamentalsSectionMgr.getRestrictedSections() ) );
        }

        this.listener.onSections( FundamentalsSectionMgr.getSections( this.manager ) );
    }
}
