package feature.fyi;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import trader.common.tag.TagType;

/**
 * The button under the FYI notifications: it closes the sidecar window.
 */
class CloseButtonSupplier implements ButtonSupplier {

	@Override
	public JButton createButton() {
		final JButton button = new JButton(TagType.CLOSE.text());
		button.addActionListener(e -> {
			Window window = SwingUtilities.getWindowAncestor(button);
			if (window != null) {
				window.setVisible(false);
			}
		});
		return button;
	}
}
