package feature.fx.cell;

/**
 * Takes the data of a cell's quote again when it changed, and tells the cell's listeners.
 */
class ContractUpdateListener implements InstrumentDataListener {

    private final ImprovedPriceCell cell;

    ContractUpdateListener(ImprovedPriceCell cell) {
        this.cell = cell;
    }

    @Override
    public void refresh() {
        cell.onDataEcChanged();
        cell.notifyListeners();
    }
}
