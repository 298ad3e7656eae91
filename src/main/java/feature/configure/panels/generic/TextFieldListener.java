package feature.configure.panels.generic;

import java.awt.event.ActionEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tells the field's value listener on every edit of the field's text.
 */
class TextFieldListener implements DocumentListener {
	final ConfigFieldPanel owner;
	final ValueListener listener;

	TextFieldListener(ConfigFieldPanel owner, ValueListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	private void changed() {
		this.listener.actionPerformed(new ActionEvent(this.owner, ActionEvent.ACTION_PERFORMED, "text"));
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		changed();
	}
}
