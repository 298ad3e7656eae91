package jcolumn;

import jibtypes.OrderType;

import qmor.params.ParamsEditor;

/**
 * Applies an order type to the parameters editor once the editor has loaded.
 */
class ParamsEditorListener implements Runnable {

    final OrderTypeColumn column;
    final ParamsEditor editor;
    final OrderType type;

    ParamsEditorListener(OrderTypeColumn column, ParamsEditor editor, OrderType type) {
        this.column = column;
        this.editor = editor;
        this.type = type;
    }

    @Override
    public void run() {
        editor.applyType(type);
    }
}
