package feature.error;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import jclient.ClientApp;

import ji18n.Language;

/**
 * Shows a message for a while and then takes it down; the message is a text key.
 */
class DelayedMessage implements Runnable
{
	private final String messageKey;
	private final int delay;

	DelayedMessage(String messageKey, int delay)
	{
		this.messageKey = messageKey;
		this.delay = delay;
	}

	@Override
	public void run()
	{
		JOptionPane pane = new JOptionPane(Language.get(messageKey), JOptionPane.INFORMATION_MESSAGE);
		JDialog dialog = pane.createDialog(ClientApp.getMainFrame(), Language.get("Diagnostics"));
		dialog.setModal(false);
		Timer timer = new Timer(delay, e -> dialog.dispose());
		timer.setRepeats(false);
		timer.start();
		dialog.setVisible(true);
	}
}
