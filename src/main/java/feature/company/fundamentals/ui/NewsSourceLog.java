package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;

import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

import jclient.ClientApp;

/**
 * The newswire sources that a fundamentals news log draws on: the session's sources that supply
 * its capability (up- and downgrades, research, ownership).
 */
class NewsSourceLog {
	private final SourceCapability capability;

	NewsSourceLog(SourceCapability capability) {
		this.capability = capability;
	}

	/** The sources with the log's capability; subscribedOnly leaves out those the user lacks. */
	List<NewswireSource> getDataSources(boolean subscribedOnly) {
		List<NewswireSource> result = new ArrayList<NewswireSource>();
		for (NewswireSource source : ClientApp.getInstance().getNewswire().getSources(capability)) {
			if (!subscribedOnly || source.isSubscribed()) {
				result.add(source);
			}
		}
		return result;
	}

	/** The sources the log shows: those the user is subscribed to. */
	List<NewswireSource> getSelected() {
		return getDataSources(true);
	}
}
