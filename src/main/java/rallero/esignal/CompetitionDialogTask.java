package rallero.esignal;

import java.awt.Window;

import javax.swing.JOptionPane;

import ji18n.Language;

class CompetitionDialogTask implements Runnable {
	final DebugFlags owner;

	CompetitionDialogTask(DebugFlags owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String s = Language.getString("Esignal_competition_detected_msg");
		String t = Language.getString("Esignal_competition_detected_title");
		Window owner = DebugFlags.getWindow(this.owner);
		if (owner != null) {
			DebugFlags.getWindow(this.owner).toFront();
		}
		owner = DebugFlags.getWindow(this.owner);
		int r = JOptionPane.showOptionDialog(owner, s, t, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, null, null);
		// Only OK confirms and resets the shown flag. Cancel or closing the dialog leaves the flag
		// as it was.
		if (r != JOptionPane.OK_OPTION) {
			return;
		}
		DebugFlags.onCompetitionConfirmed(this.owner);
		synchronized (this.owner) {
			DebugFlags.setCompetitionDialogShown(this.owner, false);
		}
	}
}
