package talrenex;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import feature.clearing.ClearingUtils;

import feature.font.FontType;

import jalrotor.def.AccountSpec;
import jalrotor.trades.ReadingMode;

import jclient.ClientApp;

import ji18n.Language;

import trader.common.tag.TagType;

/**
 * A panel of the trades: the execution table of a column manager under a menu bar whose menus
 * (columns, sort, filter, export) are filled from the table each time one opens.
 */
public class ExecPanel extends JPanel {
    private final ExecTableModel model;
    private final ExecTable table;
    private final JMenu columnsMenu = new JMenu(Language.get("Columns"));
    private final JMenu sortMenu = new JMenu(Language.get("Sort"));
    private final JMenu filterMenu = new JMenu(Language.get("Filter"));
    private final JMenu exportMenu = new JMenu(Language.get("Export"));

    public ExecPanel(final ExecTableColumnMgr columnMgr) {
        super(new BorderLayout());
        model = new ExecTableModel(columnMgr);
        table = new ExecTable(model);
        table.setPopupAction(new RefreshAction(null, TagType.REFRESH));
        columnsMenu.addMenuListener(new ColumnsMenuListener(this));
        sortMenu.addMenuListener(new SortMenuListener(this));
        filterMenu.addMenuListener(new FilterMenuListener(this));
        exportMenu.addMenuListener(new ExportMenuListener(this));
        final JMenuBar bar = new JMenuBar();
        bar.add(columnsMenu);
        bar.add(sortMenu);
        bar.add(filterMenu);
        bar.add(exportMenu);
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public ExecTable getTable() {
        return table;
    }

    /** One check item per column: unchecking one hides it; a required column stays. */
    static void showColumnsMenu(final ExecPanel panel) {
        panel.columnsMenu.removeAll();
        final ExecTableColumnCollection columns = panel.model.getSettings().getColumns();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            final ColumnInfo column = columns.getColumn(i);
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(column.getName(), column.isEnabled());
            item.setEnabled(!column.isRequired() && column.featureEnabled());
            item.addActionListener(e -> {
                column.setEnabled(item.isSelected());
                columns.rebuild();
                columns.fireChanged();
            });
            panel.columnsMenu.add(item);
        }
        final Window window = SwingUtilities.getWindowAncestor(panel);
        final JFrame frame = window instanceof JFrame ? (JFrame) window : ClientApp.getInstance().getMainFrame();
        final JMenuItem layout = new JMenuItem(new LayoutDialogAction(new ExecView(TagType.EXEC_WINDOW, panel.model.getSettings()), Language.get("Layout") + "..."));
        final JMenuItem font = new JMenuItem(Language.get("Font_Settings") + "...");
        font.addActionListener(e -> {
            final FontSettingsDialog dialog = new FontSettingsDialog(frame, new AccessTag());
            FontSettingsDialog.invokeSelectFont(dialog, panel.table.getFont());
            if (dialog.showAndWaitForOk()) {
                ClientApp.getInstance().getFontManager().setFont(FontType.TRADE_LOG, FontSettingsDialog.readSelectedFont(dialog));
                panel.table.setFont(FontSettingsDialog.readSelectedFont(dialog));
            }
        });
        panel.columnsMenu.addSeparator();
        panel.columnsMenu.add(layout);
        panel.columnsMenu.add(font);
    }

    /**
     * One item per shown column that sorts: the rows are sorted by it, a second time the other way;
     * in the trades window, one more that opens its sort dialog.
     */
    static void showSortMenu(final ExecPanel panel) {
        panel.sortMenu.removeAll();
        final ExecTableColumnCollection columns = panel.model.getColumnCollection();
        final int first = panel.model.getSortKey(1).getColumn();
        for (int i = 0; i < columns.getVisibleColumnCount(); i++) {
            final ColumnInfo column = columns.getVisibleColumn(i);
            if (!column.isSortEnabled()) {
                continue;
            }
            final JRadioButtonMenuItem item = new JRadioButtonMenuItem(column.getName(), column.getColId() == first);
            item.addActionListener(e -> {
                panel.model.toggleSort(column.getColId());
                panel.model.resort();
            });
            panel.sortMenu.add(item);
        }
        // in the trades window, the sort dialog takes up to three keys
        final Window window = SwingUtilities.getWindowAncestor(panel);
        if (window instanceof ExecFrame) {
            final JMenuItem keys = new JMenuItem(Language.get("Sort") + "...");
            keys.addActionListener(e -> new ExecSortDialog((ExecFrame) window).setVisible(true));
            panel.sortMenu.addSeparator();
            panel.sortMenu.add(keys);
        }
    }

    /**
     * "All" and one item per account of the session's executions: choosing an account shows only
     * its executions in the trades window that holds the panel (its account filter).
     */
    static void showFilterMenu(final ExecPanel panel) {
        panel.filterMenu.removeAll();
        final Window window = SwingUtilities.getWindowAncestor(panel);
        final ExecFrame frame = window instanceof ExecFrame ? (ExecFrame) window : null;
        final JMenuItem all = new JMenuItem(Language.get("All"));
        all.setEnabled(frame != null);
        all.addActionListener(e -> {
            frame.applyFilter(null);
            frame.setAccountFilter(null);
        });
        panel.filterMenu.add(all);
        final Map<String, String> accounts = new TreeMap<String, String>();
        for (ExecReportElement report : ClientApp.getInstance().getExecutions().getOrders()) {
            if (report.getAccountSpec() != null) {
                accounts.put(report.getAccountText(), ClearingUtils.normalizeCode(report.getAccountSpec().getAccountId()));
            }
        }
        for (final Map.Entry<String, String> account : accounts.entrySet()) {
            final JMenuItem item = new JMenuItem(account.getKey());
            item.setEnabled(frame != null);
            item.addActionListener(e -> frame.setAccountFilter(new AccountSpec(account.getValue())));
            panel.filterMenu.add(item);
        }
    }

    /** Copies every row of the table, as the table copies a selection. */
    static void showExportMenu(final ExecPanel panel) {
        panel.exportMenu.removeAll();
        final JMenuItem copy = new JMenuItem(Language.get("Copy_all"));
        copy.setEnabled(panel.table.getRowCount() > 0);
        copy.addActionListener(e -> {
            panel.table.selectAll();
            panel.table.copySelectionToClipboard();
        });
        panel.exportMenu.add(copy);
        final Window window = SwingUtilities.getWindowAncestor(panel);
        final JMenuItem print = new JMenuItem(Language.get("Print") + "...");
        print.addActionListener(e -> new ExecutionPrintDialog(window instanceof JFrame ? (JFrame) window : ClientApp.getInstance().getMainFrame(),
                ClientApp.getInstance(), panel.table, panel.table).setVisible(true));
        final JMenuItem reports = new JMenuItem(Language.get("Export") + "...");
        reports.addActionListener(e -> new ExportReportTask("ExportReports", ReadingMode.ALL).start());
        panel.exportMenu.add(print);
        panel.exportMenu.add(reports);
    }
}
