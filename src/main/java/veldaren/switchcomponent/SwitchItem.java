package veldaren.switchcomponent;

/**
 * One choice of a switch: the text its button shows and the tool tip that explains it.
 */
public class SwitchItem {

	private final String text;
	private final String toolTip;

	public SwitchItem(String text, String toolTip) {
		this.text = text;
		this.toolTip = toolTip;
	}

	public String getText() {
		return text;
	}

	public String getToolTip() {
		return toolTip;
	}

	@Override
	public String toString() {
		return text;
	}
}
