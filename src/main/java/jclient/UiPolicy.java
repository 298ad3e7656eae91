package jclient;

/**
 * Which actions, hotkeys and settings fields the application shows: one that names the mode it
 * needs (ModeDependent, ModeAware) is shown only while the application runs in that mode, as
 * messages of a mode are; anything else is always shown.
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
		return required == null || app.getApplicationMode() == required;
	}
}
