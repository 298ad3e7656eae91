package veldaren.plaf.buttons;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Button that moves through pages of data in one direction, drawn as an arrow by
 * {@link NavigationButtonUpDownUI}.
 */
public class NavigationButton extends JButton {

	private final NavigationDirection direction;

	public NavigationButton(NavigationDirection direction, Action action) {
		super(action);
		this.direction = direction;
		setHideActionText(true);
		setUI(new NavigationButtonUpDownUI(direction));
	}

	public NavigationDirection getDirection() {
		return direction;
	}

	@Override
	public void updateUI() {
		if (direction != null) {
			setUI(new NavigationButtonUpDownUI(direction));
		} else {
			super.updateUI();
		}
	}
}
