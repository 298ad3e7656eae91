package feature.oats.dialog;

import feature.oats.data.CancelReplaceReport;
import feature.oats.data.OrderWrapper;
import feature.oats.table.CancelReplaceTable;
import feature.oats.table.CancelReplaceTableModel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import belvalio.IContentProvider;

/**
 * The cancel/replace reports of an order report's dialog, in their table: the selected ones are
 * what the {@link CancelReplaceActions} act on.
 */
public class CancelReplaceSource extends JPanel {

    private static final long serialVersionUID = 1L;

    private final OatsDialog dialog;
    private final CancelReplaceTableModel model;
    private final CancelReplaceTable table;

    public CancelReplaceSource(OatsDialog dialog, IContentProvider profile) {
        super(new BorderLayout());
        this.dialog = dialog;
        this.model = new CancelReplaceTableModel(dialog);
        this.table = new CancelReplaceTable(model, profile);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public CancelReplaceReport[] getSelectedReports() {
        return table.getSelectedReports();
    }

    public CancelReplaceTableModel getReportModel() {
        return model;
    }

    /** The order takes the report's quantity and price: a cancel leaves none of it. */
    public void applyReport(CancelReplaceReport report) {
        OrderWrapper order = getOrder();
        order.setQuantity(report.getQuantity());
        if (report.getQuantity() > 0) {
            order.setPrice(report.getPrice());
        }
        model.fireTableDataChanged();
    }

    /** The order's main entry, that the reports cancel or replace. */
    OrderWrapper getOrder() {
        return dialog.getReportSet().getMainEntry();
    }

    /** A new report of the order, shown selected. */
    void addReport(CancelReplaceReport report) {
        dialog.getReportSet().addEntry(report);
        model.fireTableDataChanged();
        table.setSelected(report);
    }
}
