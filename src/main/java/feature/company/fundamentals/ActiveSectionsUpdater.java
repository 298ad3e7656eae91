/*
 * Rebuilds the active section list from a picker dialog's items when loaded sections arrive. Each
 * enabled, non-group item is kept, using the loaded section when one matches and the item's own
 * section otherwise. The result is normalized and handed to the dialog owner's
 * refreshActiveSections. Errors only log a fixed message.
 */
package feature.company.fundamentals;

import java.util.List;

import jutils.DataUtil;

class ActiveSectionsUpdater
    implements SectionsListener {

	final SectionPickerDialog sectionsRef;

	ActiveSectionsUpdater( final SectionPickerDialog panel ) {
		sectionsRef = panel;

    }

    @Override
	public void onSections( final ActiveSections sections ) {

        final ActiveSections activeSections = new ActiveSections();
        // The dialog's item order sets the order of the new list; the incoming sections only
        // supply the instance used for matching entries.
        for ( final SectionEntry section : ( List<SectionEntry> ) SectionPickerDialog.getItems( sectionsRef ) ) {
            if ( !SectionPickerDialog.isGroupSection( section.getSection() ) && section.isEnabled() ) {
            	if( sections.containsSection( section.getSection() ) ) {
            		activeSections.add( sections.getSection( section.getSection() ) );
            	} else {
                        	activeSections.add( section.getSection() );
                        }
                    }
                }
		ActiveSections.normalize( activeSections );
		SectionPickerDialog.getOwner( sectionsRef ).refreshActiveSections( activeSections );
    }

    @Override
	public void onError( final String error ) {
		DataUtil.logError( "Error updating Active Sections" );
    }
}
