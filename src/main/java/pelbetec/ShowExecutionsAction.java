package pelbetec;

import trader.common.tag.TagDescription;

/**
 * Hotkey action that opens the executions (trades) report.
 */
public class ShowExecutionsAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public ShowExecutionsAction() {
        super(new TagDescription("Show_Executions_Report"), "Trades");
    }
}
