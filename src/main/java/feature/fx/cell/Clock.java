package feature.fx.cell;

/**
 * Hears that a cell's instrument info changed.
 */
interface Clock {

    void update();
}
