/*
 * Starts an asynchronous load of active sections: initiate gets the "ActiveSections" acceptor from
 * the manager's async group, wraps it in an AsyncResultCallback, and passes that callback to the
 * manager's loadSections.
 */
package feature.company.fundamentals;

import jutils.async.Acceptor;
import jutils.async.RequestInitiator;

class ActiveSectionsLoader
    implements RequestInitiator {

	final FundamentalsSectionMgr manager;

	ActiveSectionsLoader( final FundamentalsSectionMgr mgr ) {
        manager = mgr;
    }

    @Override
	public void initiate() {
        final Acceptor acceptor = FundamentalsSectionMgr.getAsyncGroup( manager ).acceptorFor( "ActiveSections" );
        final SectionsListener listener = new AsyncResultCallback( this, acceptor );
        FundamentalsSectionMgr.loadSections( manager, listener );
    }
}
