package feature.details.order.components;

import javax.swing.JLabel;

import feature.details.order.WizardListener;
import feature.details.order.StateEvent;

/**
 * The header of the order details: the name of the selected category, kept with the selection.
 */
public class DetailsHeader extends DetailSection implements WizardListener {
	private final JLabel title = new JLabel();

	@Override
	public void setUp() {
		removeAll();
		add(title);
		show(getSelection());
		getSelection().addListener(this);
	}

	@Override
	public void detach() {
		getSelection().removeListener(this);
	}

	@Override
	public void stateChanged(StateEvent event) {
		show(getSelection());
	}

	private void show(Selection selection) {
		title.setText(selection.hasSelection() ? selection.getSelectedCategory().getName() : "");
	}

	public String getTitle() {
		return title.getText();
	}
}
