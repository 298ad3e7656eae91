package feature.fx.cell;

/**
 * Shows a cell in its colour model again when the model changes: the border and the whole cell.
 */
class CellColorListener extends ColorListener {

    private final OrderCell cell;

    CellColorListener(OrderCell cell) {
        this.cell = cell;
    }

    @Override
    public void onColorModelChanged(ColorModel model) {
        OrderCell.setColorModelOf(cell, model);
        OrderCell.updateBorderOf(cell);
        cell.refresh(true);
    }
}
