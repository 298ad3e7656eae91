/*
 * Runnable that, when run, passes its stored value to the owning PostingCallback's handleValue.
 */
package jutils.async;

class ValueDelivery implements Runnable {
	final PostingCallback owner;

	final Object value;

	ValueDelivery(final PostingCallback owner, final Object value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public void run() {
		owner.handleValue(value);
	}
}
