/*
 * Visits components in a loop with SingleComponentStep. Each visit stores the component, then
 * either clicks it when it is an AbstractButton, passing the click flag and resuming in the step,
 * or runs the step directly. The stored component is what the step walks from and finally returns
 * to the callback.
 */
package feature.search.recorder;

import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

public final class SingleComponentVisitor implements ComponentVisitor {

	public SingleComponentVisitor(boolean click, Iterator iterator, ComponentVisitor callback) {
		m_continuation = new SingleComponentStep( this );
        m_iterator = iterator;
		m_click = click;
		m_callback = callback;
	}
	
	@Override
	public void visit( JComponent comp) {

		m_comp = comp;

		if (m_comp instanceof AbstractButton) {

			ComponentLocator.clickButton((AbstractButton)m_comp, m_click, m_continuation);
			return;
		}
		
		m_continuation.run();
	}
	
    Iterator getIterator(  ) { 
        return m_iterator; 
    }
	JComponent getComponent(  ) { 
        return m_comp; 
    }
	ComponentVisitor getCallback(  ) { 
        return m_callback; 
    }

	private final ComponentVisitor m_callback;
	private JComponent m_comp;
	private final Iterator m_iterator;
	private final boolean m_click;
    private final Runnable m_continuation;
	
}
