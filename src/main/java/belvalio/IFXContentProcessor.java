package belvalio;

/**
 * Handed an FX content once its contracts are loaded.
 */
public interface IFXContentProcessor {
	void process(FxContent content);
}
