package twslaunch.jutils;

/**
 * Fills the "%s" places of a text with the arguments, in order. Places beyond the arguments stay
 * as they are.
 */
public final class TextFormat {
	private TextFormat() {
	}

	public static String format(String text, String[] args) {
		StringBuilder sb = new StringBuilder(text.length() + 32);
		int from = 0;
		for (int i = 0; args != null && i < args.length; i++) {
			int at = text.indexOf("%s", from);
			if (at < 0) {
				break;
			}
			sb.append(text, from, at).append(args[i]);
			from = at + 2;
		}
		return sb.append(text, from, text.length()).toString();
	}
}
