package feature.bot.ui.content;

/**
 * Whether the bot shows content (charts, tables) in its answers, or text alone.
 */
public final class ContentState {
	private static volatile boolean enabled = true;

	private ContentState() {
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enabled) {
		ContentState.enabled = enabled;
	}
}
