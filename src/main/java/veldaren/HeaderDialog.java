package veldaren;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Dialog with a header above its content that shows a title and, where asked for, a subtitle.
 * Subclasses supply both through getTitle() and getSubtitle(); the header reads them each time
 * the dialog is shown.
 */
public class HeaderDialog extends BaseDialog {

	private final boolean maximizingAllowed;
	private final boolean minimizingAllowed;
	private final boolean showingSubtitle;
	private final JLabel titleLabel = new JLabel();
	private final JLabel subtitleLabel = new JLabel();

	/**
	 * @param makeDialog true for a modal dialog, false for a free window
	 */
	public HeaderDialog(Window owner, String dialogTitle, boolean makeDialog, boolean maximizingAllowed,
			boolean minimizingAllowed, boolean showingSubtitle) {
		super(owner, dialogTitle, makeDialog);
		this.maximizingAllowed = maximizingAllowed;
		this.minimizingAllowed = minimizingAllowed;
		this.showingSubtitle = showingSubtitle;
		setResizable(maximizingAllowed);
		final JPanel header = new JPanel();
		header.setLayout(new BoxLayout(header, BoxLayout.Y_AXIS));
		header.setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));
		header.setBackground(LookAndFeelSettings.getInstance().getHeaderBackground());
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		header.add(titleLabel);
		header.add(subtitleLabel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(header, BorderLayout.NORTH);
	}

	/** The subtitle shown under the title; none by default. */
	public String getSubtitle() {
		return null;
	}

	public boolean isMaximizingAllowed() {
		return maximizingAllowed;
	}

	public boolean isMinimizingAllowed() {
		return minimizingAllowed;
	}

	/** Refreshes the header from getTitle() and getSubtitle(). */
	public void updateHeader() {
		titleLabel.setText(getTitle());
		final String sub = getSubtitle();
		subtitleLabel.setText(sub);
		subtitleLabel.setVisible(showingSubtitle && sub != null && !sub.isEmpty());
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			updateHeader();
		}
		super.setVisible(visible);
	}
}
