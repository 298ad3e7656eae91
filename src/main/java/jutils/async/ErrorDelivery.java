/*
 * Runnable that, when run, passes its stored error to the owning PostingCallback's handleError.
 */
package jutils.async;

class ErrorDelivery implements Runnable {
	final PostingCallback owner;

	final Throwable error;

	ErrorDelivery(final PostingCallback owner, final Throwable error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		owner.handleError(error);
	}
}
