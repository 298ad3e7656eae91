package toolkit.print;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import ji18n.Language;

import jutils.Log;

import trader.common.tag.TagDescription;

import veldaren.ButtonList;

/**
 * The dialog that asks what to print: the options the subclass shows, and the Print button,
 * enabled while the options make a report. The dialog is built when first shown, once the
 * subclass has made its options.
 */
public abstract class PrintDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final transient Object settings;
	private final boolean landscape;
	private JButton printButton;
	private boolean built;

	protected PrintDialog(JFrame owner, Object settings, TagDescription title, boolean landscape) {
		super(owner, title.getText(), true);
		this.settings = settings;
		this.landscape = landscape;
	}

	/** The options of the report; the buttons it holds go into the list. */
	protected abstract JPanel createOptionsPanel(ButtonList buttons);

	/** True while the options make a report. */
	protected abstract boolean isPrintEnabled();

	/** Prints the report the options make. */
	protected abstract void printReport();

	/** The user's settings the report's layouts come from. */
	protected Object getSettings() {
		return settings;
	}

	protected boolean isLandscape() {
		return landscape;
	}

	protected ButtonList createButtonList() {
		return new ButtonList();
	}

	/** The listener the option buttons report their changes to. */
	protected ActionListener getOptionListener() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updatePrintButton();
			}
		};
	}

	private void updatePrintButton() {
		if (printButton != null) {
			printButton.setEnabled(isPrintEnabled());
		}
	}

	private void build() {
		built = true;
		printButton = new JButton(Language.get("Print"));
		printButton.addActionListener(e -> {
			setVisible(false);
			try {
				printReport();
			}
			catch (RuntimeException ex) {
				Log.error("Printing failed", ex);
			}
			destroy();
		});
		JButton cancel = new JButton(Language.get("Cancel"));
		cancel.addActionListener(e -> destroy());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(printButton);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(createOptionsPanel(createButtonList()), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		updatePrintButton();
		pack();
		setLocationRelativeTo(getOwner());
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible && !built) {
			build();
		}
		super.setVisible(visible);
	}

	/** Closes the dialog for good. */
	public void destroy() {
		dispose();
	}
}
