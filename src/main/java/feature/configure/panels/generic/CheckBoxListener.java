package feature.configure.panels.generic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the field's value listener when the user changes the field's check box.
 */
class CheckBoxListener implements ActionListener {
	final ConfigFieldPanel owner;
	final ValueListener listener;

	CheckBoxListener(ConfigFieldPanel owner, ValueListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.listener.actionPerformed(new ActionEvent(this.owner, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
	}
}
