package feature.oats.dialog;

import feature.oats.data.OrderWrapper;
import feature.oats.data.SubmitOrModifyFields;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.TagType;

/**
 * Shows the details of one report over a window: its id, rank, quantity, price and time, and the
 * values of its fields.
 */
final class ReportDetailsDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JPanel form = new JPanel(new GridLayout(0, 2, 8, 2));

    private ReportDetailsDialog(OrderWrapper report, Window owner) {
        super(owner, report.getId(), ModalityType.MODELESS);
        row("Id", report.getId()); // $NON-NLS-1$
        row("Rank", String.valueOf(report.getRank())); // $NON-NLS-1$
        row("Quantity", String.valueOf(report.getQuantity())); // $NON-NLS-1$
        row("Price", String.valueOf(report.getPrice())); // $NON-NLS-1$
        row("Time", report.getTime() == 0 ? "" : new Date(report.getTime()).toString()); // $NON-NLS-1$ $NON-NLS-2$
        SubmitOrModifyFields fields = report.getFields();
        if (fields != null) {
            row("Account Type", String.valueOf(fields.getAccountType())); // $NON-NLS-1$
            row("Member Type", String.valueOf(fields.getMemberType())); // $NON-NLS-1$
            row("Received", String.valueOf(fields.getReceivedMethod())); // $NON-NLS-1$
            row("Time in Force", String.valueOf(fields.getTimeInForce())); // $NON-NLS-1$
            row("Terminal", fields.getTerminalId()); // $NON-NLS-1$
            row("Department", fields.getDepartmentId()); // $NON-NLS-1$
        }
        JButton close = new JButton(TagType.CLOSE.getText());
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    private void row(String label, String value) {
        form.add(new JLabel(label));
        form.add(new JLabel(value == null ? "" : value));
    }

    static ReportDetailsDialog open(OrderWrapper report, Window owner) {
        ReportDetailsDialog dialog = new ReportDetailsDialog(report, owner);
        dialog.setVisible(true);
        return dialog;
    }
}
