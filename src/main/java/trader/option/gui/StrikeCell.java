package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The cell of an option table's strike or expiry column: a main label (the strike or expiry) and
 * a suffix label after it (such as a count). The background is painted through both labels.
 */
public class StrikeCell extends JPanel {
	private final JLabel mainLabel = new JLabel();
	private final JLabel suffixLabel = new JLabel();

	public StrikeCell() {
		super(new BorderLayout());
		setOpaque(true);
		mainLabel.setOpaque(true);
		add(mainLabel, BorderLayout.CENTER);
		add(suffixLabel, BorderLayout.EAST);
		setAlignment(SwingConstants.CENTER);
	}

	public JLabel getMainLabel() {
		return mainLabel;
	}

	public JLabel getSuffixLabel() {
		return suffixLabel;
	}

	/** Aligns the main label's text: SwingConstants.LEFT, CENTER or RIGHT. */
	public void setAlignment(int alignment) {
		mainLabel.setHorizontalAlignment(alignment);
	}
}
