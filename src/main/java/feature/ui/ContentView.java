package feature.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

import twslaunch.trader.common.AccountSearchListener;

/**
 * A view with a bar on top that shows its title and its header panel. The mode says which of the
 * two the bar shows: 1 the title, 2 the header, 3 both.
 */
public class ContentView extends JPanel implements AccountSearchListener {
	private static final long serialVersionUID = 1L;
	private static final int TITLE = 1;
	private static final int HEADER = 2;

	private final JPanel bar = new JPanel(new BorderLayout());
	private final JLabel titleLabel;
	private final JPanel header;

	public ContentView(Tag tag, String title, JPanel header) {
		super(new BorderLayout());
		setName(tag.getKey());
		this.header = header;
		titleLabel = new JLabel(title);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		bar.add(titleLabel, BorderLayout.WEST);
		bar.add(header, BorderLayout.CENTER);
		add(bar, BorderLayout.NORTH);
		setMode(TITLE | HEADER);
	}

	public void setMode(int mode) {
		titleLabel.setVisible((mode & TITLE) != 0);
		header.setVisible((mode & HEADER) != 0);
		revalidate();
		repaint();
	}

	/** Takes the bar, with the header on it, out of the view. */
	@Override
	public void destroy() {
		bar.removeAll();
		remove(bar);
	}

	/** Paints the bar, and the header on it, in the color. */
	public void setColor(Color color) {
		bar.setBackground(color);
		header.setBackground(color);
	}
}
