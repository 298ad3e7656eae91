package feature.chainbuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Applies the builder mode that the user picks in the panel's mode box. */
class BuilderModeListener implements ActionListener {
	final OptionChainBuilderPanel panel;

	BuilderModeListener(final OptionChainBuilderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		OptionChainBuilderPanel.selectBuilderMode(panel);
	}
}
