/*
 * Listens for keys on the overlay's list: Escape cancels with a null result, and Enter commits the
 * selected value, and both end by detaching the overlay.
 */
package veldaren.overlay;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class CommitCancelKeyListener extends KeyAdapter
{
	final ListOverlay owner;
	
	protected CommitCancelKeyListener(ListOverlay owner){
		super();
		this.owner=owner;
	}
	
	@Override
	public void keyPressed(KeyEvent e){
		if(e.getKeyCode()==java.awt.event.KeyEvent.VK_ESCAPE){
			owner.cancel();
		}
		if(e.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER){
			owner.commitSelection();
		}
	}
	
}
