package veldaren;

/**
 * Makes help markers for fields.
 */
public final class HelpIcons {

	private HelpIcons() {
	}

	public static HelpIcon forText(String helpText) {
		return HelpIcon.create(helpText);
	}
}
