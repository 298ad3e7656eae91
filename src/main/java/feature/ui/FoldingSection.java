package feature.ui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * A section with a title bar that folds its content away when clicked. The open state is saved
 * in the window's settings under the section's settings key.
 */
public class FoldingSection extends JPanel {
	private final Tag title;
	private final JLabel titleLabel;
	private final JPanel content;
	private boolean open;

	public FoldingSection(Tag title, boolean open, JPanel content) {
		super(new BorderLayout());
		this.title = title;
		this.content = content;
		this.titleLabel = new JLabel(title.text());
		titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		titleLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		titleLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				setOpen(!isOpen());
			}
		});
		add(titleLabel, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
		setOpen(open);
	}

	/** @return The key the open state is saved under: the title's key. */
	public String getSettingsKey() {
		return title.getKey();
	}

	public boolean isOpen() {
		return open;
	}

	/** Shows or folds away the content. */
	public void setOpen(boolean open) {
		this.open = open;
		content.setVisible(open);
		revalidate();
		repaint();
	}

	protected JLabel getTitleLabel() {
		return titleLabel;
	}

	protected JPanel getContent() {
		return content;
	}

	/**
	 * Has the button fold away the content of a frame (every component but its first, the title)
	 * and show it again; the content starts shown when open.
	 */
	public static void attach(java.awt.Container frame, javax.swing.AbstractButton toggle, boolean open) {
		showContent(frame, open);
		toggle.addActionListener(e -> showContent(frame,
				frame.getComponentCount() > 1 && !frame.getComponent(1).isVisible()));
	}

	private static void showContent(java.awt.Container frame, boolean shown) {
		for (int i = 1; i < frame.getComponentCount(); i++) {
			frame.getComponent(i).setVisible(shown);
		}
		frame.revalidate();
		frame.repaint();
	}
}
