package jcolumn;

import java.awt.event.MouseEvent;

import jibtypes.OrderType;

import jtable.basic.BranchFlags;

import qmor.params.ParamsEditor;

/**
 * The cell that opens the extra parameters of the row's order type. The parameters editor is
 * made when an edit starts and kept for the next one.
 */
public class AdditionalParametersColumn extends OrderColumn {

    private static final int COLUMN_ID = 3900;

    private transient ParamsEditor paramsEditor;
    private int parameterWidth;
    private transient RowSelectionHandler selectionHandler = new DisabledAdditionalParametersColumn(this);

    public AdditionalParametersColumn() {
        super(COLUMN_ID, ColumnDefaults.ORDER_GROUP);
    }

    /** The editor of the current edit, or null before the first. */
    public ParamsEditor paramsEditor() {
        return paramsEditor;
    }

    /** Opens the parameters of the type for the row. */
    public void startEdit(BranchFlags flags, Object row, MouseEvent event, OrderType type) {
        if (paramsEditor == null) {
            paramsEditor = new ParamsEditor();
        }
        paramsEditor.applyType(type);
    }

    /** The width, in characters, of each parameter shown in the cell. */
    public void setParameterWidth(int width) {
        this.parameterWidth = width;
    }

    public int getParameterWidth() {
        return parameterWidth;
    }

    /** Handles clicks on the cell; rows cannot be selected by clicking here. */
    public RowSelectionHandler getSelectionHandler() {
        return selectionHandler;
    }
}
