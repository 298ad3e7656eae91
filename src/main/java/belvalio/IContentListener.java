package belvalio;

/**
 * Told when a content has changed.
 */
public interface IContentListener {
	void onContentChanged();
}
