/*
 * Receives mouse and focus events from the whole toolkit while the ListOverlay is attached. Any
 * mouse press outside the list cancels, and focus moving away from both overlay and anchor
 * cancels. Components passing isWithinOverlay hold the navigation key listener only while focused.
 */
package veldaren.overlay;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class OverlayEventListener implements AWTEventListener
{
	final ListOverlay owner;
	
	protected OverlayEventListener(ListOverlay owner){
		this.owner=owner;
	}
	
	@Override
	public void eventDispatched(AWTEvent event){
		if(event.getID()==java.awt.event.MouseEvent.MOUSE_PRESSED){
			// Presses on the anchor itself also cancel, since only the list is exempt.
			if(event.getSource()!=owner.getList()){
				owner.cancel();
			}
		}
		if(event.getID()==java.awt.event.FocusEvent.FOCUS_GAINED){
			if(event.getSource() instanceof Component){
				// focus moving away from both the overlay and its anchor closes the overlay
				if(!((SwingUtilities.isDescendingFrom((Component) event.getSource(), owner) || SwingUtilities.isDescendingFrom((Component) event.getSource(), owner.getAnchor())))
						&& !(owner.isWithinOverlay(event.getSource()))){
					owner.cancel();
				}
				else if(owner.isWithinOverlay(event.getSource())){
					((JComponent) event.getSource()).removeKeyListener(owner.getKeyListener());
					((JComponent) event.getSource()).addKeyListener(owner.getKeyListener());
				}
			}
		}
		else if(event.getID()==java.awt.event.FocusEvent.FOCUS_LOST){
			// Components that fail isWithinOverlay never received the listener, so there is
			// nothing to remove.
			if(!owner.isWithinOverlay(event.getSource())){return;}
			((JComponent) event.getSource()).removeKeyListener(owner.getKeyListener());
		}
	}
}
