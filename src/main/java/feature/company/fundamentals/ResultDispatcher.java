/*
 * Receives the payloads that AsyncResultCallback produces and forwards them to a SectionsListener.
 * accept expects a SectionsResult and calls onSections, and complete expects an ErrorResult and
 * calls onError. Any other payload type makes the cast throw ClassCastException.
 */
package feature.company.fundamentals;

import jutils.async.Acceptor;
import jutils.async.Payload;

class ResultDispatcher
    implements Acceptor<Payload> {

	final SectionsListener listener;

	final FundamentalsSectionMgr manager;

	ResultDispatcher( final FundamentalsSectionMgr mgr, final SectionsListener sectionsListener ) {
        this.manager = mgr;
        this.listener = sectionsListener;
    }

    @Override
	public void accept( final Payload payload ) {
        final SectionsResult result = ( SectionsResult ) payload;
        this.listener.onSections( SectionsResult.getSections( result ) );
    }

    @Override
	public void complete( final Payload payload ) {
        final ErrorResult result = ( ErrorResult ) payload;
        this.listener.onError( ErrorResult.getMessage( result ) );
    }
}
