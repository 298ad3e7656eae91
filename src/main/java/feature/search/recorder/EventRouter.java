/*
 * Forwards hierarchy changes and client frame openings to RecorderCore as an AWT event listener.
 * Nothing happens unless Language.isEnabled is true. Hierarchy events go to onHierarchyChanged
 * only while RecorderCore.isRecording is false and the changed JComponent is not excluded, and any
 * such hierarchy event then returns. WINDOW_OPENED events whose source is a ClientFrame go to
 * onWindowEvent.
 */
package feature.search.recorder;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;

import jclient.ClientFrame;

import ji18n.Language;

class EventRouter implements AWTEventListener {

	EventRouter( RecorderCore parent ){
		m_this = parent;
	}
	
	@Override
	public void eventDispatched( AWTEvent event) {

		boolean parsingError = Language.isEnabled();

		if (!parsingError) {
			return;
		}

		parsingError = RecorderCore.isRecording( m_this );

		// hierarchy changes are only followed while the flag is off
		if (!parsingError && event instanceof HierarchyEvent) {
				
			// hide / unhide
			HierarchyEvent he = (HierarchyEvent)event;
			Component comp = he.getChanged();
			if (comp instanceof JComponent) {

				JComponent changed = ((JComponent)he.getChanged());
				
				// ignore registered components
				if (!RecorderCore.isExcluded(m_this, changed)) {

					RecorderCore.onHierarchyChanged( m_this, changed, changed, he);
				}
			}
			return;
		}

		if (event.getID() == WindowEvent.WINDOW_OPENED) {

			// The ID match alone does not prove the event class, so the instanceof and source
			// checks guard both casts.
			parsingError = event instanceof WindowEvent;
                
			if (parsingError) {

				parsingError = event.getSource() instanceof ClientFrame;
			} 
				
			if (parsingError) {

				RecorderCore.onWindowEvent( m_this, (ClientFrame)event.getSource(), event );
			}
		}
	}
	
	final RecorderCore m_this;
}
