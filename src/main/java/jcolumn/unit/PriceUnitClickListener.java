/*
 * Click listener that ends the current edit by firing editing-stopped on the cell its editor
 * points to.
 */
package jcolumn.unit;

import veldaren.ClickListener;

class PriceUnitClickListener implements ClickListener {
    final PriceUnitEditor editor;
    final PriceUnitCell cell;

    PriceUnitClickListener(final PriceUnitEditor editor, final PriceUnitCell cell) {
        this.editor = editor;
        this.cell = cell;
    }

    @Override
    public void clicked() {
        PriceUnitCell.fireStoppedOnClick(this.editor.cell);
    }
}
