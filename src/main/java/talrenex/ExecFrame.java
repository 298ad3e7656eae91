package talrenex;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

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

    /** The reports that the filter passes are shown; with no filter text, all of them. */
    private final TextExecutionFilter filter = new TextExecutionFilter();
    /** A report of the session that arrives or changes while the frame is up takes its row. */
    private final ExecReportListener reportListener = new ExecReportListener() {
        @Override
        public void onExec(ExecReportElement report, boolean updated) {
            if (panel != null && filter.accept(report)) {
                getTableModel().updateRow(report, false);
                getTableModel().resort();
            }
        }
    };
    private final SettingsHandler handler = new SettingsHandler();
    private ExecPanel panel;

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

    /** The rows become the session's reports that the filter passes. */
    private void reload() {
        final List<ExecReportElement> shown = new ArrayList<ExecReportElement>();
        for (ExecReportElement report : ClientApp.getInstance().getExecutions().getOrders()) {
            if (filter.accept(report)) {
                shown.add(report);
            }
        }
        getTableModel().onUpdate(shown);
    }

    /** Shows only the reports that match the text (a leading "@" matches the account). */
    public void applyFilter(String filterStr) {
        filter.applyFilterText(filterStr);
        if (panel != null) {
            reload();
        }
    }

    /** The model of the frame's table, null before the layout is built. */
    public ExecTableModel getTableModel() {
        return panel == null ? null : panel.getTable().getExecModel();
    }

    /** The model whose sort keys the sort dialog edits: the table's. */
    public Notifier getSortNotifier() {
        return getTableModel();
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
