/*
 * Print dialog for executions with two sections: the execution records, printed from a
 * ColumnManagedExecTable built over the given ExecTable, and a summary printed from a separate
 * source table. The two check boxes drive isPrintEnabled and printReport. The summary box is shown
 * only when a source table exists. destroy must run so the column-managed table unregisters from
 * its column manager. Package-level static accessors expose the frame, table and print flag.
 */
package talrenex;

import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import jclient.ClientApp;

import ji18n.Language;

import veldaren.ButtonList;

import trader.common.UiUtils;
import trader.common.tag.PrintTags;
import trader.common.tag.TagCheckBox;

public class ExecutionPrintDialog extends toolkit.print.PrintDialog implements twslaunch.trader.common.AccountSearchListener {
    private final ColumnManagedExecTable execTable;
    private final JTable sourceTable;
    private final JCheckBox recordsCheckBox;
    private final JCheckBox summaryCheckBox;
    private final ClientApp client;

    protected final trader.action.UiAction printColumnsAction;
    /** Set once the print columns have been opened for editing from this dialog. */
    private boolean printFlag;

    public ExecutionPrintDialog(JFrame owner, ClientApp client, ExecTable execTable, JTable sourceTable) {
        super(owner, client.getUserSettings(), PrintTags.EXECUTIONS, false);
        recordsCheckBox = new TagCheckBox("Execution", true);
        summaryCheckBox = new TagCheckBox("Execution_Summary", true);
        printColumnsAction = new ExecAction(this, Language.get("Print_Columns"));

        this.client = client;
        this.execTable = new ColumnManagedExecTable(execTable, client);
        this.sourceTable = sourceTable;

        // This local list only wires the option listener to the two boxes; it is separate from the
        // list that createOptionsPanel fills.
        ButtonList checkBoxes = new ButtonList();
        checkBoxes.add(recordsCheckBox);
        checkBoxes.add(summaryCheckBox);

        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).addActionListener(getOptionListener());
        }

        checkBoxes.update();
    }

    static void setPrintFlag(ExecutionPrintDialog dialog, boolean flag) {
        dialog.printFlag = flag;
    }

    /**
     * The argument is ignored; the result is the app-wide context.
     */
    static jclient.ClientContext getClient(ExecutionPrintDialog dialog) {
        return ClientApp.context();
    }

    static JFrame getFrame(ExecutionPrintDialog dialog) {
        // Returns the dialog's owner cast to JFrame; the constructor takes a JFrame owner.
        return (JFrame) dialog.getOwner();
    }

    static ColumnManagedExecTable getExecTable(ExecutionPrintDialog dialog) {
        return dialog.execTable;
    }

    @Override
    public void destroy() {
        execTable.destroy();
    }

    @Override
    protected JPanel createOptionsPanel(ButtonList checkBoxes) {
        // Two-row grid: the first row holds the records box, a separator and the Print Columns
        // button; the second row holds the summary box when a source table exists.
        JPanel printPanel = new JPanel();
        printPanel.setLayout(new GridLayout(2, 1));
        printPanel.setBorder(UiUtils.createTitledBorder("Report_Options"));

        JPanel firstPanelRow = new JPanel();
        firstPanelRow.setLayout(new BoxLayout(firstPanelRow, BoxLayout.X_AXIS));

        firstPanelRow.add(recordsCheckBox);
        firstPanelRow.add(UiUtils.createSeparator());

        JButton printColumns = printColumnsAction.createButton();
        firstPanelRow.add(printColumns);
        firstPanelRow.add(Box.createHorizontalGlue());

        printPanel.add(firstPanelRow);

        checkBoxes.add(recordsCheckBox);
        // Without a source table the summary box is not added and is forced unchecked, so
        // isPrintEnabled and printReport ignore it.
        if (sourceTable != null) {
            printPanel.add(summaryCheckBox);
            checkBoxes.add(summaryCheckBox);
        } else {
            summaryCheckBox.setSelected(false);
        }

        checkBoxes.add(printColumns);

        return printPanel;
    }

    @Override
    protected boolean isPrintEnabled() {
        // Printing is enabled while at least one box is checked; with both unchecked it is
        // disabled.
        return recordsCheckBox.isSelected() || summaryCheckBox.isSelected();
    }

    @Override
    protected void printReport() {
        // Records print before the summary, and only the records section is closed with endSection
        // here.
        if (recordsCheckBox.isSelected()) {
            String msg;
            // The broker-name setting picks which localized title key is used.
            if (client.isBrokerNameShown()) {
                msg = Language.get("Execution_Records_from_Interactive_Brokers_LLC");
            } else {
                msg = Language.get("Execution_Records");
            }
            ExecPrinter.getInstance().printTable(msg, execTable);
            ExecPrinter.getInstance().endSection();
        }
        if (summaryCheckBox.isSelected()) {
            String msg;
            if (client.isBrokerNameShown()) {
                msg = Language.get("Execution_Summary_from_Interactive_Brokers_LLC");
            } else {
                msg = Language.get("Execution_Summary");
            }
            ExecPrinter.getInstance().printTable(msg, sourceTable);
        }
    }
}
