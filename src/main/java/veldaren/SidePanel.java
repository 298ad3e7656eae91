package veldaren;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The side panel of a {@link MarketDataSelectionDialog}: its information, scrollable. */
class SidePanel extends JPanel {

	/** @param access unused; only the dialog creates the panel */
	SidePanel(final InfoPanel infoPanel, final Void access) {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 20));
		final JScrollPane scroll = new JScrollPane(infoPanel);
		scroll.setBorder(BorderFactory.createEtchedBorder());
		add(scroll, BorderLayout.CENTER);
	}
}
