package jclient;

/**
 * Which actions, hotkeys and settings fields the application shows: one that needs the trading
 * mode (ModeDependent, ModeAware) is shown only while the application trades; one that needs
 * financial data, which the trading mode has too, or names no mode, is always shown.
 */
public class UiPolicy
{
	private final ClientApp app;

	public UiPolicy(ClientApp app) {
		this.app = app;
	}

	public boolean acceptsUI(Object ui) {
		ApplicationMode required = null;
		if (ui instanceof ModeDependent) {
			required = ((ModeDependent) ui).requiredMode();
		} else if (ui instanceof ModeAware) {
			required = ((ModeAware) ui).requiredMode();
		}
		return required != ApplicationMode.TRADING || app.getApplicationMode() == required;
	}
}
