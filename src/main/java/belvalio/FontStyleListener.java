package belvalio;

/**
 * Told when a font style setting (such as the large menu text) changed, so that the fonts are
 * applied again.
 */
public interface FontStyleListener {
	void onFontStyleChanged();
}
