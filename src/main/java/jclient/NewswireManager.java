package jclient;

import java.util.ArrayList;
import java.util.List;

import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

/**
 * The newswire sources of the session, as the news service supplies them.
 */
public class NewswireManager {

	/** The sources, filtered by what they supply. */
	public static class Sources {
		private final List<NewswireSource> sources;

		Sources(List<NewswireSource> sources) {
			this.sources = sources;
		}

		/** The sources that supply the capability, in their order. */
		public List<NewswireSource> filterBy(SourceCapability capability) {
			List<NewswireSource> result = new ArrayList<NewswireSource>();
			for (NewswireSource source : sources) {
				if (source.matches(capability)) {
					result.add(source);
				}
			}
			return result;
		}
	}

	private final ClientApp app;

	public NewswireManager(ClientApp app) {
		this.app = app;
	}

	public Sources getSources() {
		return new Sources(app.getNewswire().getSources());
	}
}
