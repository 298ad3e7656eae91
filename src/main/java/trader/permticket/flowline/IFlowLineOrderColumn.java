package trader.permticket.flowline;

/**
 * A column of the flow line order editor, and what its cells draw beside their value.
 */
public interface IFlowLineOrderColumn {

    /** What a flow line cell draws beside its value: nothing, or the arrow of a choice. */
    enum FlowLineDecoration {
        NONE,
        CHOICE_ARROW
    }
}
