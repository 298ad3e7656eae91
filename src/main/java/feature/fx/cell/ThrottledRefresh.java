package feature.fx.cell;

/**
 * The throttled task of an average price cell: rebuilds its text.
 */
class ThrottledRefresh implements Runnable {

    private final AveragePriceCell cell;

    ThrottledRefresh(AveragePriceCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        AveragePriceCell.rebuild(cell);
    }
}
