package veldaren.overlay;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Hands the anchor's moves, resizes, showing and hiding to its overlay.
 */
class AnchorComponentListener implements ComponentListener
{
	final AnchoredOverlay overlay;
	
	AnchorComponentListener(AnchoredOverlay overlay){
		this.overlay=overlay;
	}
	
	@Override
	public void componentResized(ComponentEvent e){
		overlay.onAnchorResized(e);
	}
	
	@Override
	public void componentMoved(ComponentEvent e){
		overlay.onAnchorMoved(e);
	}
	
	@Override
	public void componentShown(ComponentEvent e){
		overlay.onAnchorShown(e);
	}
	
	@Override
	public void componentHidden(ComponentEvent e){
		overlay.onAnchorHidden(e);
	}
}
