package trader.workspace.predefined;

/**
 * The screen finder under the name that some of its callers know it by; see {@link ScreenLayout}.
 */
public final class ScreenHelper extends ScreenLayout {

	private ScreenHelper() {
	}
}
