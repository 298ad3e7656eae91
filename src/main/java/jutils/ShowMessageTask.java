package jutils;

import java.awt.Component;

/** Shows a message on the event thread (see MessageDialogs.showMessage). */
final class ShowMessageTask implements Runnable {
	final Component owner;
	final String message;
	final int type;

	ShowMessageTask(Component owner, String message, int type) {
		this.owner = owner;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		MessageDialogs.showMessageDirect(owner, message, type);
	}
}
