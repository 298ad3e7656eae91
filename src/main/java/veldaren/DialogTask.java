package veldaren;

import java.awt.Window;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import elrelin.DefinitionList;

/**
 * Shows the definitions handed to a {@link WindowProviderAdapter} in a dialog over the adapter's
 * window. Posted to the event thread, it runs once the component's window is known.
 */
class DialogTask implements Runnable {

	final WindowProviderAdapter adapter;
	final DefinitionList definitions;

	DialogTask(final WindowProviderAdapter adapter, final DefinitionList definitions) {
		this.adapter = adapter;
		this.definitions = definitions;
	}

	@Override
	public void run() {
		final Window window = adapter.getWindow();
		final JList<Object> list = new JList<Object>(definitions.asArray());
		list.setVisibleRowCount(Math.min(10, definitions.size()));
		JOptionPane.showMessageDialog(window, new JScrollPane(list), window instanceof java.awt.Dialog
				? ((java.awt.Dialog) window).getTitle() : null, JOptionPane.INFORMATION_MESSAGE);
	}
}
