/*
 * Merges a similar-products scan list into existing active sections, then stores, announces and
 * saves them. On success every section is reset, and similar-products sections take their
 * availability from the scan with the same id. A new similar-products section is inserted at most
 * once, guarded by a settings flag. The list is then set on the manager, sectionsUpdated fires,
 * the listener gets the manager's sections, and the config is saved. On error, similar-products
 * sections are marked unavailable and the same steps follow, except the save.
 */
package feature.company.fundamentals;

import java.util.Iterator;
import java.util.ListIterator;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsScanList;

import trader.common.tag.TagType;

class SectionsMerger
    implements SimilarProductsCallback {

	final ActiveSections sections;

	final SectionsListener listener;

	final FundamentalsSectionMgr manager;

	SectionsMerger( final FundamentalsSectionMgr mgr, final ActiveSections activeSections, final SectionsListener sectionsListener ) {
        this.manager = mgr;
        this.sections = activeSections;
        this.listener = sectionsListener;
    }

    @Override
	public void onResult( final SimilarProductsScanList scans ) {
        // Every section is reset before availability is applied, so a similar-products section
        // with no matching scan keeps the state reset leaves.
        for ( final Iterator<ActiveSection> i = this.sections.iterator(); i.hasNext(); ) {
            final ActiveSection section = i.next();
            section.reset();
            if ( section.getType().getSectionType() == SectionType.SIMILAR_PRODUCTS ) {
                // The scan loop does not stop at the first match, so if two scans share an id the
                // last one's availability wins.
                for ( final SimilarProductsScan similarProductsScan : scans ) {
                    if ( similarProductsScan.getScanId().equals( section.getScanId() ) ) {
                        section.setAvailable( similarProductsScan.isAvailable() );
                    }
                }
            }
        }

        // The flag is set right after the insertion, so later results do not add the section
        // again.
        if ( !FundamentalsSectionMgr.client().getSettings().getFundamentalsSettings().isSimilarProductsSectionAdded() ) {

            final Section similarProductsSection = new Section( TagType.SIMILAR_PRODUCTS_SECTION );
            similarProductsSection.reset();
            boolean added = false;
            // inserted in front of the first similar products section, else appended
            for ( final ListIterator<ActiveSection> it = this.sections.listIterator(); it.hasNext(); ) {
                final ActiveSection activeSection = it.next();
                if ( activeSection.getType().getSectionType() == SectionType.SIMILAR_PRODUCTS ) {
                    // Stepping back once makes add insert before the matched section. For [A, S1,
                    // B] with S1 a similar-products section, the list becomes [A, new, S1, B].
                    it.previous();
                    it.add( similarProductsSection );
                    added = true;
                    break;
                }

            }

            if ( !added ) {
                this.sections.add( similarProductsSection );
            }

			FundamentalsSectionMgr.client().getSettings().getFundamentalsSettings().setSimilarProductsSectionAdded( true );
        }

		// The listener is called after sectionsUpdated and before the save, and it receives the
		// list stored on the manager.
		FundamentalsSectionMgr.setSections( this.manager, this.sections );
		FundamentalsSectionMgr.sectionsUpdated( this.manager );
        this.listener.onSections( FundamentalsSectionMgr.getSections( this.manager ) );
		FundamentalsSectionMgr.client().getPersistence().getFundamentalsStore().save( FundamentalsSectionMgr.getSectionsConfig( this.manager ) );
    }

    @Override
	public void onError( final String error ) {
        // Unlike onResult, this path resets nothing, inserts nothing and saves no config.
        for ( final Iterator<ActiveSection> i = this.sections.iterator(); i.hasNext(); ) {
            final ActiveSection section = i.next();
            if ( section.getType().getSectionType() == SectionType.SIMILAR_PRODUCTS ) {
                section.setAvailable( false );
            }
        }
		FundamentalsSectionMgr.setSections( this.manager, this.sections );
		FundamentalsSectionMgr.sectionsUpdated( this.manager );
        this.listener.onSections( FundamentalsSectionMgr.getSections( this.manager ) );
    }
}
