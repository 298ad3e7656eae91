package feature.fx.gui;

/**
 * A row of the FX trader's content; the recorder finds FX windows by this class.
 */
public class ContentRow {
}
