package veldaren.overlay;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

/**
 * Hands moves and resizes of the anchor's ancestors to its overlay.
 */
class AnchorHierarchyBoundsListener implements HierarchyBoundsListener
{
	final AnchoredOverlay overlay;
	
	AnchorHierarchyBoundsListener(AnchoredOverlay overlay){
		this.overlay=overlay;
	}
	
	@Override
	public void ancestorMoved(HierarchyEvent e){
		overlay.onHierarchyChanged(e);
	}
	
	@Override
	public void ancestorResized(HierarchyEvent e){
		overlay.onAnchorBoundsChanged(e);
	}
}
