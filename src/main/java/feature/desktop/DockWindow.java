package feature.desktop;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JLabel;

import trader.tab.TabEvent;

import veldaren.contract.QuoteElementCombo;

/**
 * The parts of a tab that dock into its tab window's toolbar: the contract combo, a spacer and the
 * title. Destroying it takes them out again.
 */
public class DockWindow {
	private final JComponent[] parts;

	public DockWindow(TabEvent host, QuoteElementCombo combo, JComponent spacer, JLabel title) {
		parts = new JComponent[] { combo, spacer, title };
		for (JComponent part : parts) {
			host.addToolbarComponent(part);
		}
	}

	/** The contract combo docked. */
	public QuoteElementCombo getComponent() {
		return (QuoteElementCombo) parts[0];
	}

	public void destroy() {
		for (JComponent part : parts) {
			Container parent = part.getParent();
			if (parent != null) {
				parent.remove(part);
				parent.revalidate();
				parent.repaint();
			}
		}
	}
}
