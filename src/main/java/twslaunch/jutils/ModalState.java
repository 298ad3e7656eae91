package twslaunch.jutils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

/**
 * The modal dialogs showing now, the latest last.
 */
public final class ModalState {
	private static final List<JDialog> showing = new ArrayList<JDialog>();

	private ModalState() {
	}

	public static synchronized void setShowing(JDialog dialog, boolean isShowing) {
		showing.remove(dialog);
		if (isShowing) {
			showing.add(dialog);
		}
	}

	public static synchronized boolean isModalShowing() {
		return !showing.isEmpty();
	}

	/** The latest modal dialog showing; null when none. */
	public static synchronized JDialog getTopDialog() {
		return showing.isEmpty() ? null : showing.get(showing.size() - 1);
	}
}
