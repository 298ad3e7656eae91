package scanner.sidecar.vehicle;

import java.awt.Insets;

import javax.swing.JLabel;

import trader.common.IconSource;

/**
 * The header row of a sidecar filter item: its icon, moved left or right by an indent.
 */
@SuppressWarnings("serial")
public class HeaderLabel extends JLabel {
	private int indent;

	public HeaderLabel(IconSource icon) {
		super(icon.getIcon());
		setHorizontalAlignment(LEADING);
	}

	/** Pixels added to the left inset; negative moves the icon left. */
	public void setIndent(int indent) {
		this.indent = indent;
		revalidate();
	}

	@Override
	public Insets getInsets() {
		Insets insets = super.getInsets();
		insets.left += indent;
		return insets;
	}
}
