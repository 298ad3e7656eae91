package feature.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Shows a wizard in a dialog over a window: the page of its current step, with Back, Next, Finish
 * and Cancel. A step that fails to leave keeps its page and shows why.
 */
public final class WizardLauncher {

	private WizardLauncher() {
	}

	public static JDialog open(Wizard wizard, Window owner) {
		WizardDialog dialog = new WizardDialog(wizard, owner);
		dialog.setVisible(true);
		return dialog;
	}

	/** The dialog of one wizard; it steers the wizard and hears its pages' selections. */
	static final class WizardDialog extends JDialog implements WizardController, WizardListener {

		private static final long serialVersionUID = 1L;

		private final Wizard wizard;
		private final JPanel pageArea = new JPanel(new BorderLayout());
		private final JButton back = new JButton("< Back"); // $NON-NLS-1$
		private final JButton next = new JButton("Next >"); // $NON-NLS-1$
		private final JButton finish = new JButton("Finish"); // $NON-NLS-1$
		private final JButton cancel = new JButton(TagType.CANCEL.getText());

		WizardDialog(Wizard wizard, Window owner) {
			super(owner, wizard.getTitle(), ModalityType.MODELESS);
			this.wizard = wizard;
			back.addActionListener(e -> back());
			next.addActionListener(e -> next());
			finish.addActionListener(e -> finish());
			cancel.addActionListener(e -> cancel());
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(back);
			buttons.add(next);
			buttons.add(finish);
			buttons.add(cancel);
			getContentPane().add(pageArea, BorderLayout.CENTER);
			getContentPane().add(buttons, BorderLayout.SOUTH);
			try {
				show(wizard.start(this));
			} catch (Exception e) {
				Log.showError(owner, e);
			}
			pack();
			setLocationRelativeTo(owner);
		}

		private void show(WizardPage page) {
			pageArea.removeAll();
			if (page != null) {
				page.setController(this);
				pageArea.add(page, BorderLayout.CENTER);
			}
			refreshButtons();
			pageArea.revalidate();
			pageArea.repaint();
		}

		private void refreshButtons() {
			back.setEnabled(wizard.hasPrevious());
			next.setEnabled(wizard.hasNext() && wizard.isFinished());
			finish.setEnabled(!wizard.hasNext() && wizard.isFinished());
		}

		void back() {
			try {
				show(wizard.previous());
			} catch (Exception e) {
				Log.showError(this, e);
			}
		}

		void next() {
			try {
				show(wizard.next());
				pack();
			} catch (Exception e) {
				Log.showError(this, e);
			}
		}

		void finish() {
			try {
				wizard.finish();
				dispose();
			} catch (Exception e) {
				Log.showError(this, e);
			}
		}

		void cancel() {
			wizard.cancel();
			dispose();
		}

		@Override
		public void selectionChanged(WizardPage page) {
			refreshButtons();
		}
	}
}
