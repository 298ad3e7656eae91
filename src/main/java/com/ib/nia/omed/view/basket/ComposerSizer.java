package com.ib.nia.omed.view.basket;

/**
 * Sizes the composer and centres it on the screen, on the event thread.
 */
class ComposerSizer implements Runnable {

	final BasketComposerFrame frame;

	ComposerSizer(BasketComposerFrame frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		frame.pack();
		frame.setLocationRelativeTo(null);
	}
}
