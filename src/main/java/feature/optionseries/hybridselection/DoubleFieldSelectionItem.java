package feature.optionseries.hybridselection;

/**
 * The field parses Double instead of Integer.
 */
class DoubleFieldSelectionItem
                              extends RadioFieldSelectionItem {
    final HybridSelectionModel host;

    @Override
    public Class<?> getValueClass() {
        return Double.class;
    }

    /**
     * owner is kept here as the HybridSelectionModel. host goes to the superclass and receives
     * onItemSelected. text becomes the key.
     */
    DoubleFieldSelectionItem(HybridSelectionModel owner,
                             HybridSelectionHost<?> host,
                             String text,
                             HybridSelectionButton$RadioButtonUI renderer) {
        super(host,
              text,
              renderer);
        this.host = owner;
    }
}
