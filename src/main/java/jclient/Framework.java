package jclient;

/**
 * The application as the configuration pages see it: its context, and through it the settings
 * and the features that decide which pages are offered.
 */
public class Framework
{
	private final AppContext context;

	public Framework(AppContext context) {
		this.context = context;
	}

	public AppContext context() {
		return context;
	}

	public belvalio.Settings settings() {
		return context.settings();
	}

	public AppContext.Features features() {
		return context.features();
	}
}
