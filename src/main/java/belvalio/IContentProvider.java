package belvalio;

/**
 * A window or panel that hands out its content, making it on first use.
 */
public interface IContentProvider {
	AbstractContent getOrMakeContent();
}
