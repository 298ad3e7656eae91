/*
 * Lets the user navigate a ListOverlay by arrow keys while focus sits on the anchor or a matching
 * component: Escape cancels, and Down or Up moves focus into the list at its first or last item.
 */
package veldaren.overlay;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class ArrowNavigationKeyListener extends KeyAdapter{
	
	final ListOverlay owner;
	
	protected ArrowNavigationKeyListener(ListOverlay owner){
		super();
		this.owner=owner;
	}
	
	@Override
	public void keyPressed(KeyEvent e){
		// Keys are ignored while the overlay has no anchor.
		if(owner.getAnchor()==null){
			return;
		}
		if(e.getKeyCode()==java.awt.event.KeyEvent.VK_ESCAPE){
			owner.cancel();
		}
		else if(e.getKeyCode()==java.awt.event.KeyEvent.VK_DOWN){
			owner.setLastComponent(e.getComponent());
			owner.selectIndex(0);
		}
		else if(e.getKeyCode()==java.awt.event.KeyEvent.VK_UP){
			owner.setLastComponent(e.getComponent());
			// On an empty list this passes -1; selectIndex still focuses the list but selects
			// nothing.
			owner.selectIndex(owner.getList().getModel().getSize()-1);
		}
	}

}
