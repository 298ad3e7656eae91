/*
 * Confines focus traversal inside the overlay: entering lands on the list, and tabbing forward or
 * backward leaves it for the component recorded by the arrow listener. With none recorded, both
 * return null.
 */
package veldaren.overlay;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

public class OverlayFocusPolicy extends FocusTraversalPolicy {
	final ListOverlay owner;
	
	protected OverlayFocusPolicy(ListOverlay owner){
		super();
		this.owner=owner;
	}
	
	@Override
	public Component getComponentAfter(Container aContainer, Component aComponent)
	{
		// This returns getLastComponent whether or not it is null.
		return owner.getLastComponent()!=null ? owner.getLastComponent() : null;
	}
	@Override
	public Component getComponentBefore(Container aContainer, Component aComponent)
	{
		return owner.getLastComponent()!=null ? owner.getLastComponent() : null;
	}
	@Override
	public Component getDefaultComponent(Container aContainer) {
		return owner.getList();
	}
	@Override
	public Component getFirstComponent(Container aContainer) {
		return owner.getList();
	}
	@Override
	public Component getLastComponent(Container aContainer) {
		return owner.getList();
	}

}
