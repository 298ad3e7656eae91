package talrenex;

/**
 * Gives ColumnManagedExecTable the cell text of a row's execution for a column id, read the way
 * PositionDisplayField reads it, with "/" between the parts of split values.
 */
class ExecDisplayField extends PositionDisplayField {

    ExecDisplayField() {
        super("/");
    }

    /**
     * A row without an execution gives an empty cell. An order's row that groups its fills shows
     * the order's size (OrderRow's net quantity) and average price (its last fill's AvgPx, 6);
     * a combo's lone fill, a group too, shows its own (the net quantity leaves a combo's report out).
     */
    Object format(int columnId, OrderRow row) {
        if (row == null || row.getOrder() == null) {
            return "";
        }
        if (row.getParent() == null && row.getChildren().size() > 1 && (columnId == 29 || columnId == 6)) {
            ExecReportElement last = row.getChildren().get(row.getChildren().size() - 1);
            return columnId == 29 ? trader.common.PnLCalculations.signedSize(last.getSecurityType(), row.getNetQuantity())
                    : ExecReportElement.formatLimitPrice(last.getAvgPx(), last.getConid(), last.getSecurityType(), last.getMultiplier(),
                            last.getMarket(), last.getCurrency(), last.getPrimaryExchange(), last.getComboKey());
        }
        return resolveText(columnId, row.getOrder(), 0, false);
    }
}
