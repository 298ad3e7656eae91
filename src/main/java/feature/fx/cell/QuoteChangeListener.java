package feature.fx.cell;

/**
 * Shows a price cell's price again when the price displays changed.
 */
class QuoteChangeListener implements PriceDisplayListener {

    private final PriceCell cell;

    QuoteChangeListener(PriceCell cell) {
        this.cell = cell;
    }

    @Override
    public void quoteDisplayChanged() {
        cell.refresh(true);
    }
}
