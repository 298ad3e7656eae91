package jutils;

import java.awt.Component;

/** Shared lock and questions of order dialogs. */
public final class DialogHelper {

	private static final Object LOCK = new Object();

	private DialogHelper() {
	}

	/** The lock held while an order dialog is open. */
	public static Object dialogLock() {
		return LOCK;
	}

	public static boolean confirm(Component parent, String msg, int optionType) {
		return Log.confirm(parent, msg, optionType);
	}
}
