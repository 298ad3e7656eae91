package trader.permticket.flowline;

import trader.permticket.flowline.IFlowLineOrderColumn.FlowLineDecoration;

/**
 * An order column whose cells the flow line editor decorates.
 */
public interface FlowLineColumn {

    /** The decoration of the column's cells; null where the column sets none. */
    FlowLineDecoration flowLineDecoration();

    default FlowLineDecoration getDecoration() {
        return flowLineDecoration();
    }
}
