package feature.oats.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.oats.config.OatsConfig;
import feature.oats.data.OrderWrapper;
import feature.oats.data.SubmitOrModifyFields;

import jclient.ClientApp;

import trader.common.tag.TagType;

/**
 * The window of one report: the terminal and department ids of its fields, each offered with the
 * values entered before. Apply writes them into the report and hands the report on.
 */
abstract class ReportWindow extends JDialog {

    private static final long serialVersionUID = 1L;

    private final OrderWrapper report;
    private final HistoryFieldCombo terminalId = new HistoryFieldCombo(OatsConfig.terminalIdField);
    private final HistoryFieldCombo departmentId = new HistoryFieldCombo(OatsConfig.departmentIdField);
    private final HistoryFieldCombo origDepartmentId = new HistoryFieldCombo(OatsConfig.origDepartmentIdField);

    ReportWindow(String title, OrderWrapper report) {
        super(ClientApp.getMainFrame(), title, false);
        this.report = report;
        SubmitOrModifyFields fields = report.getFields();
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        add(form, terminalId, fields == null ? null : fields.getTerminalId());
        add(form, departmentId, fields == null ? null : fields.getDepartmentId());
        add(form, origDepartmentId, fields == null ? null : fields.getOrigDepartmentId());

        JButton apply = new JButton(TagType.APPLY.getText());
        apply.addActionListener(e -> {
            apply();
            dispose();
        });
        JButton cancel = new JButton(TagType.CANCEL.getText());
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(apply);
        buttons.add(cancel);

        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private static void add(JPanel form, HistoryFieldCombo combo, String value) {
        form.add(new JLabel(combo.getColumn().getTag().getText()));
        combo.setSelectedItem(value);
        form.add(combo);
    }

    /** Writes the entered ids into the report's fields and hands the report on. */
    void apply() {
        terminalId.flush();
        departmentId.flush();
        origDepartmentId.flush();
        SubmitOrModifyFields fields = report.getFields();
        if (fields != null) {
            fields.setTerminalId((String) terminalId.getSelectedItem());
            fields.setDepartmentId((String) departmentId.getSelectedItem());
            fields.setOrigDepartmentId((String) origDepartmentId.getSelectedItem());
        }
        applyReport();
    }

    /** Hands the report to the source it came from. */
    abstract void applyReport();
}
