package feature.fx.cell;

/**
 * Hears that a cell's instrument info changed.
 */
interface InstrumentInfoListener {

    void update();
}
