/*
 * Bridges section-loading results into the async framework. Loaded sections are wrapped in a
 * SectionsResult and given to the acceptor's accept, and errors become an ErrorResult given to
 * complete. ResultDispatcher unpacks these same two payload types.
 */
package feature.company.fundamentals;

import jutils.async.Acceptor;

class AsyncResultCallback
    implements SectionsListener {

	final Acceptor callback;

	final ActiveSectionsLoader loader;

	AsyncResultCallback( final ActiveSectionsLoader dWrapper, final Acceptor callback ) {
        this.loader = dWrapper;
        this.callback = callback;
    }

    @Override
	public void onSections( final ActiveSections sections ) {
        this.callback.accept( new SectionsResult( sections ) );

    }

    @Override
	public void onError( final String error ) {
        this.callback.complete( new ErrorResult( error ) );
    }
}
