package feature.configure.panels.generic;

/**
 * A component that refreshes its own fonts when the panel holding it gets a new font.
 */
public interface FontUpdateListener {

    void onFontUpdate();
}
