package feature.fx.cell;

/**
 * A color map that works out the whole blended color itself, from the colors it was given,
 * rather than moving each component of the color by the same offset.
 */
public abstract class BlendingColorMap extends ColorMap {

    protected BlendingColorMap(int scale, ColorMap next) {
        super(scale, next);
    }
}
