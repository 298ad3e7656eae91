package feature.mdbuttons;

import java.awt.Component;

import javax.swing.JButton;

import trader.common.tag.TagDescription;

/**
 * The market data subscription that a service needs, known by the name the user subscribes to it
 * under.
 */
public final class SubscriptionKey {
	private final String name;

	public SubscriptionKey(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * A market data button that shows the tag's text in the font of the component it is made for.
	 */
	public static JButton createButton(TagDescription tag, Component owner) {
		MdButton button = new MdButton();
		button.setText(tag.getText());
		if (owner != null) {
			button.setFont(owner.getFont());
		}
		return button;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof SubscriptionKey && java.util.Objects.equals(name, ((SubscriptionKey) other).name);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
