package veldaren;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Hint label for a host component, such as "nothing selected" over an empty table: it shows the
 * text of getLabelText() exactly while isLabelVisible() holds. As an overlay it is drawn over the
 * host and lets the host's look through.
 */
public abstract class ConditionalLabel extends JLabel {

	private final Component host;

	protected ConditionalLabel(Component host) {
		super("", SwingConstants.CENTER);
		this.host = host;
		setForeground(LookAndFeelSettings.getInstance().getHintColor());
		if (host != null) {
			host.addComponentListener(new ComponentAdapter() {
				@Override
				public void componentResized(ComponentEvent e) {
					refresh();
				}

				@Override
				public void componentShown(ComponentEvent e) {
					refresh();
				}
			});
		}
	}

	protected abstract String getLabelText();

	protected abstract boolean isLabelVisible();

	/** True when the label is laid over its host instead of beside it. */
	protected boolean isOverlay() {
		return false;
	}

	public Component getHost() {
		return host;
	}

	/** Takes the current text and visibility. */
	public void refresh() {
		setText(getLabelText());
		setOpaque(!isOverlay());
		setVisible(isLabelVisible());
		repaint();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		refresh();
	}
}
