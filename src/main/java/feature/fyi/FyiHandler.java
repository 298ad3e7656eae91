package feature.fyi;

/**
 * What the FYI notifications panel hands on: the opening of the messages that a link names.
 */
interface FyiHandler {
	void openLink(String key);
}
