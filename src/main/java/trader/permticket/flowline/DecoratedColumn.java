package trader.permticket.flowline;

import trader.permticket.flowline.IFlowLineOrderColumn.FlowLineDecoration;

/**
 * A command column of the flow line editor, whose cells may draw the arrow of a choice.
 */
public interface DecoratedColumn {

    FlowLineDecoration getDecoration();
}
