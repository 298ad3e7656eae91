/*
 * Walks a chain of menu components one at a time, resuming through a MenuWalkStep once the
 * previous click or animation finishes. visit plays a ButtonedMenuItem's animation, clicks a JMenu
 * with false and other buttons with true, or steps on at once for anything else. The step visits
 * items while more remain after them. It hands the last item's parent to the callback, or the
 * popup when the iterator starts empty.
 */
package feature.search.recorder;

import feature.search.animation.MenuItemAnimator;
import feature.selector.menu.ButtonedMenuItem;

import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class MenuItemWalker implements ComponentVisitor {
	
	public MenuItemWalker(Iterator<JComponent> iterator, JPopupMenu popupMenu, ComponentVisitor callback) {
		m_iterator = iterator;
		m_popupMenu = popupMenu;
		m_callback = callback;
        m_continuation = new MenuWalkStep( this );

	}
	
	@Override
	public void visit( JComponent comp) {

		// Buttoned menu items are played by MenuItemAnimator with the continuation instead of being
		// clicked.
		boolean parsingError = comp instanceof ButtonedMenuItem;

		if (parsingError) {
            new MenuItemAnimator( (ButtonedMenuItem)comp, m_continuation).play(); 
            return;
        }
				
		if (comp instanceof JMenu) {
			ComponentLocator.clickButton( (JMenu)comp, false, m_continuation );
		}		
		else if (comp instanceof AbstractButton) {
			ComponentLocator.clickButton( (AbstractButton)comp, true, m_continuation);
		}
		else {
			m_continuation.run();
        } 
	}

	Iterator getIterator(  ) { 
        return m_iterator; 
    }
	ComponentVisitor getCallback(  ) { 
        return m_callback; 
    }
	JPopupMenu getPopupMenu(  ) { 
        return m_popupMenu; 
    }

	private final Iterator<JComponent> m_iterator;
	private final ComponentVisitor m_callback;
	private final JPopupMenu m_popupMenu;
    private final Runnable m_continuation;	
}
