package talrenex;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import jclient.ClientApp;

import jfix.FixMessage;

import trader.common.factory.FactoryWindow;
import trader.common.tag.TagType;

/**
 * The frame of the trades window, the "Trades" page (ExecWindowFactory makes the one frame): the
 * session's executions in the execution table. A double click on its table acts on the clicked
 * cell as the table does for a click; the popup trigger shows the frame's popup menu at the pointer.
 */
public class ExecFrame extends ExecWindow implements FactoryWindow {

    /**
     * The reports that the filter passes are shown: those of the account filter, then of the
     * frame's own filter while one is set, else of the filter text; with neither, all of them.
     */
    private final AccountExecutionFilter filter = new AccountExecutionFilter(this);
    /** The account (AccountSpec), advisor (WMAccountSpec) or group whose reports show; null for all. */
    private Object accountFilter;
    /** The frame's own filter, which takes the filter text's place while set. */
    private ExecutionFilter ownFilter;
    /** A report of the session that arrives or changes while the frame is up takes its row. */
    private final ExecReportListener reportListener = new ExecReportListener() {
        @Override
        public void onExec(ExecReportElement report, boolean updated) {
            if (panel != null && filter.accept(report)) {
                refreshState.dirty = true;
                getTableModel().updateRow(report, false);
                getTableModel().resort();
            }
        }
    };
    private final SettingsHandler handler = new SettingsHandler();
    private final RefreshState refreshState = new RefreshState();
    private ExecPanel panel;
    /** The model the frame's table showed when it was last read. */
    private javax.swing.table.TableModel model;

    /** A refresh of the rows asked for and not yet run, and whether reports came in since. */
    public static final class RefreshState {
        private volatile boolean pending;
        private volatile boolean dirty;

        public boolean isPending() {
            return pending;
        }

        public boolean isDirty() {
            return dirty;
        }
    }

    public ExecFrame() {
        super(TagType.EXEC_WINDOW.getText());
    }

    /** Takes the settings that a message brings: the rows take their values again. */
    public class SettingsHandler {
        public void handle(FixMessage message) {
            onComboDisplayModeChange();
        }
    }

    public SettingsHandler getHandler() {
        return handler;
    }

    /**
     * Builds the table of the execution window's columns and fills it with the session's
     * executions, which it follows from then on.
     */
    public void initLayout() {
        final ExecWindowFactory factory = ClientApp.getInstance().lookup(ExecWindowFactory.class);
        panel = new ExecPanel(factory.createColumnMgr());
        setContentPane(panel);
        final Executions executions = ClientApp.getInstance().getExecutions();
        executions.addListener(reportListener);
        reload();
        setSize(900, 400);
        setLocationByPlatform(true);
    }

    /**
     * The rows become the session's reports that the filter passes: a load of the model, whose row
     * handler takes each report and, at the empty report that ends the load, shows the rows.
     */
    private void reload() {
        final ExecTableModel model = getTableModel();
        final RowRefreshHandler rows = new RowRefreshHandler(model);
        model.onStart();
        for (ExecReportElement report : ClientApp.getInstance().getExecutions().getOrders()) {
            if (filter.accept(report)) {
                rows.onResult(report);
            }
        }
        rows.onResult(ExecReportElement.EMPTY_INSTANCE);
        model.onStop();
    }

    /** Shows only the reports that match the text (a leading "@" matches the account). */
    public void applyFilter(String filterStr) {
        filter.applyFilterText(filterStr);
        if (panel != null) {
            reload();
        }
    }

    /** The account, advisor or group whose reports are shown; null for all accounts. */
    public Object getAccountFilter() {
        return accountFilter;
    }

    public void setAccountFilter(Object accountFilter) {
        this.accountFilter = accountFilter;
        if (panel != null) {
            reload();
        }
    }

    public boolean isOwnFilterActive() {
        return ownFilter != null;
    }

    public boolean matchesOwnFilter(ExecReportElement report) {
        return ownFilter.accept(report);
    }

    /** Shows only the reports that the filter keeps (of the account filter's accounts); null for none. */
    public void setOwnFilter(ExecutionFilter ownFilter) {
        this.ownFilter = ownFilter;
        if (panel != null) {
            reload();
        }
    }

    /** The model of the frame's table, null before the layout is built. */
    public ExecTableModel getTableModel() {
        return panel == null ? null : panel.getTable().getExecModel();
    }

    /** The model whose sort keys the sort dialog edits: the table's. */
    public ExecRowsModel getSortNotifier() {
        return getTableModel();
    }

    static RefreshState getRefreshState(final ExecFrame frame) {
        return frame.refreshState;
    }

    /** The frame's execution table, null before the layout is built. */
    static ExecTable getTable(final ExecFrame frame) {
        return frame.panel == null ? null : frame.panel.getTable();
    }

    static void setModel(final ExecFrame frame, final javax.swing.table.TableModel model) {
        frame.model = model;
    }

    /** The rows are read again now: the pending refresh is done and nothing is left to show. */
    public void refreshNow() {
        refreshState.pending = false;
        refreshState.dirty = false;
        if (panel != null) {
            reload();
        }
    }

    /** Brings the frame up from the task bar and gives it the focus. */
    public void activate() {
        setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
        toFront();
        requestFocus();
    }

    public boolean isMinimized() {
        return (getExtendedState() & Frame.ICONIFIED) != 0;
    }

    /** Combo rows are shown another way: the rows take their values again. */
    public void onComboDisplayModeChange() {
        if (panel != null) {
            getTableModel().rebuildRows();
            getTableModel().refreshView();
        }
    }

    /**
     * Hides the frame, or with hideOnly false closes it for good (the factory then releases it).
     */
    public void destroyWindow(boolean hideOnly) {
        setVisible(false);
        if (!hideOnly) {
            dispose();
        }
    }

    /** Stops following the session's executions and lets the table go. */
    public void release() {
        ClientApp.getInstance().getExecutions().removeListener(reportListener);
        if (panel != null) {
            panel.getTable().destroy();
        }
    }

    /** Acts on the clicked cell of the table that the click came from. */
    void onDoubleClick(final MouseEvent event) {
        if (event.getSource() instanceof ExecTable) {
            ExecTable.handleMouseClickOf((ExecTable) event.getSource(), event);
        }
    }

    /** The hotkey manager of the frame: the session's. */
    static pelbetec.HotkeyMgr hotkeyMgrOf(final ExecFrame frame) {
        return jclient.ClientApp.getInstance().hotkeyMgr();
    }

    /** Shows the frame's popup menu (the root pane's component popup menu) at the point. */
    void showPopupMenu(final Point point) {
        final JPopupMenu menu = getRootPane().getComponentPopupMenu();
        if (menu != null) {
            menu.show(getContentPane(), point.x, point.y);
        }
    }
}
