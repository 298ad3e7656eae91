package feature.notification;

import jutils.thread.SyncValue;

/**
 * Supplies the text of a notification when it is shown.
 */
public interface TextSource {
	void fetchText(SyncValue<String> place);
}
