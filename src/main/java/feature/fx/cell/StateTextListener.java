package feature.fx.cell;

/**
 * Hears that a cell state's text changed; refreshState asks for a full refresh of what shows it.
 */
interface StateTextListener {

    void textChanged(boolean refreshState);
}
