/*
 * Immutable payload that carries an error message; ResultDispatcher reads it through the static
 * getMessage and passes it to onError.
 */
package feature.company.fundamentals;

import jutils.async.Payload;

class ErrorResult
    implements Payload {

	private final String message;

	public ErrorResult( final String message ) {
        this.message = message;
    }

	static String getMessage( final ErrorResult errorResult ) {
		return errorResult.message;
	}

}
