package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that shows a text next to a component such as an icon. Subclasses supply the text, say
 * whether there is one, and how the two sizes combine.
 */
public abstract class TextIconPanel extends JPanel {

	private final JLabel textLabel = new JLabel();
	private final Component icon;

	protected TextIconPanel(Component icon) {
		this.icon = icon;
		setOpaque(false);
		setLayout(new TextIconLayout());
		add(textLabel);
		if (icon != null) {
			add(icon);
		}
	}

	protected abstract boolean isTextAvailable();

	protected abstract String getTextValue();

	/** Whether the panel follows size changes of its text. */
	protected boolean isResizable() {
		return false;
	}

	/** The panel's size from the text's and the icon's sizes: side by side by default. */
	protected Dimension computeSize(Dimension tc, Dimension ic) {
		return new Dimension(tc.width + ic.width, Math.max(tc.height, ic.height));
	}

	public void refresh() {
		textLabel.setText(isTextAvailable() ? getTextValue() : null);
		if (isResizable()) {
			revalidate();
		}
		repaint();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		refresh();
	}

	private class TextIconLayout implements LayoutManager {
		@Override
		public void addLayoutComponent(String name, Component comp) {
		}

		@Override
		public void removeLayoutComponent(Component comp) {
		}

		private Dimension iconSize() {
			return icon != null ? icon.getPreferredSize() : new Dimension();
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return computeSize(textLabel.getPreferredSize(), iconSize());
		}

		@Override
		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		@Override
		public void layoutContainer(Container parent) {
			final Dimension t = textLabel.getPreferredSize();
			final Dimension i = iconSize();
			textLabel.setBounds(0, (parent.getHeight() - t.height) / 2, Math.min(t.width, parent.getWidth()), t.height);
			if (icon != null) {
				icon.setBounds(Math.max(0, parent.getWidth() - i.width), (parent.getHeight() - i.height) / 2, i.width, i.height);
			}
		}
	}
}
