package com.ib.nia.omed.view.basket;

/**
 * Reloads the composer's basket list on the event thread.
 */
class ReloadTask implements Runnable {

	final BasketComposerFrame frame;

	ReloadTask(BasketComposerFrame frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		BasketComposerFrame.reload(frame);
	}
}
