package feature.fx.cell;

/**
 * Hears that the data of a quote's instrument changed (another contract, a secondary attached).
 */
interface InstrumentDataListener {

    void refresh();
}
