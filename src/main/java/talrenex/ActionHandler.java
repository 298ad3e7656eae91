package talrenex;

/**
 * Gives ExecTable2 the cell text of a row's execution for a column id, read the way
 * PositionDisplayField reads it, with "/" between the parts of split values.
 */
class ActionHandler extends PositionDisplayField {

    ActionHandler() {
        super("/");
    }

    /**
     * A row without an execution gives an empty cell.
     */
    Object format(int columnId, OrderRow row) {
        if (row == null || row.getOrder() == null) {
            return "";
        }
        return resolveText(columnId, row.getOrder(), 0, false);
    }
}
