/*
 * Hot-list pick handler that writes the chosen item's label into the editor's combo and then stops
 * editing on the editor's cell.
 */
package jcolumn.unit;

import java.awt.Component;

import jcolumn.model.HotListItem;

import veldaren.table.HotListPick;

class PriceUnitTextBinding extends HotListPick {
    final PriceUnitEditor editor;

    PriceUnitTextBinding(final PriceUnitEditor editor, final Component component) {
        super(component);
        this.editor = editor;
    }

    @Override
    public void value( final HotListItem item) {
        PriceUnitEditor.comboOf(this.editor).setText( item.getLabel() );
        this.editor.cell.stopCellEditing();
    }
}
