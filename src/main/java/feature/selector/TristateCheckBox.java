package feature.selector;

import javax.swing.JCheckBox;

/**
 * A check box with three states: checked, unchecked, and partly checked.
 */
public class TristateCheckBox extends JCheckBox {

	/** The states the check box can show. */
	public enum State {
		NOT_SELECTED,
		PARTIAL,
		SELECTED
	}

	private State state = State.NOT_SELECTED;

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
		setSelected(state == State.SELECTED);
	}
}
