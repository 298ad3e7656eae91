/*
 * Payload that carries loaded active sections from AsyncResultCallback to ResultDispatcher, which
 * reads them through the static getSections.
 */
package feature.company.fundamentals;

import jutils.async.Payload;

class SectionsResult
    implements Payload {

	private final ActiveSections sections;

	SectionsResult( final ActiveSections sections ) {
        this.sections = sections;
    }

	static ActiveSections getSections( final SectionsResult sectionsResult ) {
		return sectionsResult.sections;
	}
}
