/*
 * When an animation completes, selects the given menu item, moves focus to the optional target,
 * then forwards completion to the wrapped listener, so that listener runs only after selection and
 * focus.
 */
package feature.search.recorder;

import feature.search.animation.CompletionListener;

import java.awt.Component;

import javax.swing.JMenuItem;

class CompletionCallback implements CompletionListener {

	CompletionCallback(SearchDBRow parent, JMenuItem item, Component focusTarget, CompletionListener callback) {
		m_row = parent;
		m_item = item;
		m_focusTarget = focusTarget;
		m_callback = callback;
	}
	
	@Override
	public void onCompleted() { 

		ComponentLocator.selectMenuItem(m_item);
		if (m_focusTarget != null) {
			m_focusTarget.requestFocus();
        }
		
		m_callback.onCompleted();
	}
	
	final SearchDBRow m_row;
	final Component m_focusTarget;
	final JMenuItem m_item;
	final CompletionListener m_callback;
}
