/*
 * Shows a placeholder sidecar with a caption above an indeterminate progress bar, and takes its
 * background colour and base font from the notifications container it is given.
 */
package feature.fyi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import veldaren.sidecar.SidecarBase;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

class LoadingPanel extends SidecarBase {
	final NotificationsContainer model;

	@Override
	public Color getBackground() {
		return model.getBackgroundColor();
	}

	public LoadingPanel(NotificationsContainer model) {
		// getBackground() may already be queried while the superclass is being constructed
		this.model = model;
		super(TagType.LOADING_TITLE.text());
	}

	@Override
	public void buildContent() {
		// Clearing first keeps repeated builds from stacking a second copy.
		removeAll();
		setLayout(new BorderLayout());
		final JProgressBar progressBar = new JProgressBar();
		progressBar.setBackground(model.getBackgroundColor());
		progressBar.setIndeterminate(true);
		// The bar gets 20 pixels of padding on each side, and the stacked caption and bar get 50
		// more.
		progressBar.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		JPanel panel = ComponentFactory.stack(3,
				new Component[] { new JLabel(TagType.LOADING.caption()), progressBar });
		panel.setOpaque(false);
		panel.setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));
		// A plain version of the container's base font is applied across the whole stack, caption
		// included.
		ComponentFactory.applyFont(ComponentFactory.plainFont(NotificationsContainer.baseFont(model)), panel);
		add(panel, BorderLayout.CENTER);
	}
}
