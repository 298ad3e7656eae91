package veldaren.plaf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Title bar the blade look draws for decorated windows: the window's title on the theme's header
 * background. A minimal title pane is lower and shows the title in a smaller font.
 */
public class BladeTitlePane extends JPanel {

	private final JRootPane rootPane;
	private final JLabel titleLabel = new JLabel();
	private boolean minimal;

	public BladeTitlePane(JRootPane rootPane) {
		super(new BorderLayout());
		this.rootPane = rootPane;
		setBackground(LookAndFeelSettings.getInstance().getHeaderBackground());
		titleLabel.setForeground(LookAndFeelSettings.getInstance().getTextColor());
		titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		add(titleLabel, BorderLayout.CENTER);
	}

	public boolean isMinimal() {
		return minimal;
	}

	public void setMinimal(boolean minimal) {
		final boolean wasMinimal = this.minimal;
		this.minimal = minimal;
		final Font f = titleLabel.getFont();
		float size = f.getSize2D();
		if (minimal && !wasMinimal) {
			size = size * 2 / 3;
		} else if (!minimal && wasMinimal) {
			size = size * 3 / 2;
		}
		titleLabel.setFont(f.deriveFont(minimal ? Font.PLAIN : Font.BOLD, size));
		revalidate();
		repaint();
	}

	/** Takes the title of the window the root pane belongs to. */
	public void refresh() {
		final Window w = SwingUtilities.getWindowAncestor(rootPane);
		String title = null;
		if (w instanceof java.awt.Frame) {
			title = ((java.awt.Frame) w).getTitle();
		} else if (w instanceof java.awt.Dialog) {
			title = ((java.awt.Dialog) w).getTitle();
		}
		titleLabel.setText(title);
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension d = super.getPreferredSize();
		if (minimal) {
			d.height = Math.max(4, d.height * 2 / 3);
		}
		return d;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		refresh();
	}
}
