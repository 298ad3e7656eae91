/*
 * Moves keyboard focus into the selected tab when the delayed task runs, but only if the panel's
 * focus target pane still holds focus. It walks from the selected tab's component up to its
 * SelectionContainer, takes that container's SelectionProvider and asks its SelectionTarget to
 * request focus; a missing link, a provider with no items, or no selection ends the task quietly.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import pelbetec.selection.SelectionContainer;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;

class TabFocusTask implements Runnable {

	final JTabbedPane pane;
	final TabChangeListener listener;

	TabFocusTask(final TabChangeListener listener, final JTabbedPane pane) {
		this.listener = listener;
		this.pane = pane;
	}

	@Override
	public void run() {
		final int[] flags = BaseDialog.flags();
		if (flags != null && TabChangeListener.getSelectedIndex(listener) == -1) {
			return;
		}
        Component comp = BaseTabbedPaneUI.getFocusCandidate(listener.panel);
		if (flags != null) {
			if (comp == null) {
				return;
			}
			comp = BaseTabbedPaneUI.getFocusTarget(listener.panel);
			if (!((JTabbedPane) comp).hasFocus()) {
				return;
			}
			// The index is read when the task runs, so it reflects the latest selection recorded
			// by TabChangeListener.
			comp = pane.getComponentAt(TabChangeListener.getSelectedIndex(listener));
		}
		final SelectionContainer container = (SelectionContainer) SwingUtilities.getAncestorOfClass(SelectionContainer.class, comp);
		if (flags != null && container == null) {
			return;
		}
		SelectionProvider provider = container.getSelectionProvider();
		if (flags != null) {
			if (provider == null) {
				return;
			}
			if (container.getSelectionProvider().getItems().length == 0) {
				return;
			}
			provider = container.getSelectionProvider();
		}
		final SelectionTarget t = provider.getTarget();
		if (flags != null && t == null) {
			return;
		}
		t.requestFocus();
	}
}
