package jutils;

import java.awt.Component;

/** Shows a message on the event thread (see MessageDialogs.showMessage). */
final class ShowDialogTask2 implements Runnable {
	final Component owner;
	final String message;
	final int type;

	ShowDialogTask2(Component owner, String message, int type) {
		this.owner = owner;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		MessageDialogs.showMessageDirect(owner, message, type);
	}
}
