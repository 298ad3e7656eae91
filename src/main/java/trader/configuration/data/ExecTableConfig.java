package trader.configuration.data;

import talrenex.ExecTableColumnMgr;

import twslaunch.trader.common.ConfigElement;

/**
 * The section of a window's configuration that edits the columns of its executions table.
 */
public class ExecTableConfig implements ConfigElement {

    private final ExecTableColumnMgr m_columns;

    public ExecTableConfig(ExecTableColumnMgr columns) {
        m_columns = columns;
    }

    public ExecTableColumnMgr getColumns() {
        return m_columns;
    }
}
