/*
 * Shows a localized OK/Cancel question over the session's window, brought to the front when there
 * is one; only on OK does it notify the session and then clear the session's dialog-shown flag
 * under the session's lock.
 */
package rallero.esignal;

import java.awt.Window;

import javax.swing.JOptionPane;

import ji18n.Language;

class CompetitionDialogTask implements Runnable {
	final EsignalSession owner;

	CompetitionDialogTask(EsignalSession owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String s = Language.getString("Esignal_competition_detected_msg");
		String t = Language.getString("Esignal_competition_detected_title");
		Window owner = EsignalSession.getWindow(this.owner);
		if (owner != null) {
			EsignalSession.getWindow(this.owner).toFront();
		}
		owner = EsignalSession.getWindow(this.owner);
		int r = JOptionPane.showOptionDialog(owner, s, t, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, null, null);
		// Cancel or closing the dialog returns early and leaves the flag untouched.
		if (r != JOptionPane.OK_OPTION) {
			return;
		}
		EsignalSession.onCompetitionConfirmed(this.owner);
		synchronized (this.owner) {
			EsignalSession.setCompetitionDialogShown(this.owner, false);
		}
	}
}
