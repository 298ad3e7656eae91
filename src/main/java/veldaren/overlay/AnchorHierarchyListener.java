package veldaren.overlay;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Hands changes of the anchor's hierarchy to its overlay: a new parent moves it, a move to
 * another window takes the overlay along.
 */
class AnchorHierarchyListener implements HierarchyListener
{
	final AnchoredOverlay overlay;
	
	AnchorHierarchyListener(AnchoredOverlay overlay){
		this.overlay=overlay;
	}
	
	@Override
	public void hierarchyChanged(HierarchyEvent e){
		if((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED)!=0){
			overlay.onWindowChanged(e);
		}else{
			overlay.onHierarchyChanged(e);
		}
	}
}
