package jutils;

import java.awt.Component;

/** Shows a message on the event thread while the caller waits (see MessageDialogs.showMessageAndWait). */
final class ShowDialogWaitTask implements Runnable {
	private final Component owner;
	private final String message;
	private final int type;

	ShowDialogWaitTask(Component owner, String message, int type) {
		this.owner = owner;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		MessageDialogs.showMessageDirect(owner, message, type);
	}
}
