package feature.fx.cell;

/**
 * Hears that a colour model changed, and is handed the model to show from now on.
 */
abstract class ColorListener {

    public abstract void onColorModelChanged(ColorModel model);
}
