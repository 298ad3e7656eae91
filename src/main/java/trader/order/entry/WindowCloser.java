package trader.order.entry;

import javax.swing.SwingUtilities;

class WindowCloser implements Runnable {
	final OrderPanel owner;
	
	WindowCloser( OrderPanel owner ) {
		this.owner = owner;
	}
	
	/**
	 * Calling this while the panel is still in a window has no effect.
	 */
	@Override
	public void run() {
		// only once the panel is no longer in a window
		if ( SwingUtilities.getWindowAncestor( this.owner ) == null ) {
			this.owner.getEntryPanel().release();
		}
	}
}
