package jclient;

import feature.demo.DemoPopups;
import feature.rss.newswire.NewsSourceSupplier;

/**
 * The services of the session that features share: the newswire and the demo popups.
 */
public class FeatureServices {

	private final ClientApp app;
	private final DemoPopups demoPopups = new DemoPopups();

	public FeatureServices(ClientApp app) {
		this.app = app;
	}

	public NewsSourceSupplier getNewswire() {
		return app.getNewswire();
	}

	public DemoPopups getDemoPopups() {
		return demoPopups;
	}
}
