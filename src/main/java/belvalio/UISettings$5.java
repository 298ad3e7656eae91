/*
 * Runnable whose run calls the static UISettings.applySettings.
 */
package belvalio;

class UISettings$5 implements Runnable {

	final UISettings uiSettings;

	UISettings$5(UISettings uisettings) {
		uiSettings = uisettings;
	}

	@Override
	public void run() {
		UISettings.applySettings();
	}
}
