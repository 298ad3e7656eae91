package feature.oats.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import feature.oats.data.ReportStore;
import feature.oats.data.DeskReport;
import feature.oats.data.ExecutionReport;
import feature.oats.data.OatsReport;
import feature.oats.data.OrderWrapper;
import feature.oats.data.SubmitOrModifyFields;
import feature.oats.data.SubmitState;
import feature.oats.table.DeskReportTable;
import feature.oats.table.DeskReportTableModel;
import feature.oats.table.ExecutionReportTable;
import feature.oats.table.ExecutionReportTableModel;
import feature.oats.table.RouteReportTableModel;
import feature.oats.table.RouteTable;

import jclient.ClientApp;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * The details of one order report, whose tables list its desk, route, execution and
 * cancel/replace reports, each with the actions of its kind; Save hands the report to the service.
 */
public class OatsDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	/** The tag the dialog is named by. */
	public static final String TAG = "Modify Oats Report Dialog";

	private final transient OatsReport reportSet;
	/** The submission of the order's report; Enter in a field saves. */
	private final SubmissionPanel submission;

	public OatsDialog(OatsReport report)
	{
		super(ClientApp.getMainFrame(), report.getReportId(), false);
		this.reportSet = report;
		this.submission = new SubmissionPanel(report.getMainEntry(), e -> save());
		setName(TAG);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(TagType.ORDER.getText(), submission);
		DeskPanel desk = new DeskPanel();
		DeskReportActions deskActions = new DeskReportActions(desk);
		tabs.addTab("Desk", withActions(desk, deskActions.getReportAction(), deskActions.getCancelAction(), deskActions.getReplaceAction())); // $NON-NLS-1$
		tabs.addTab(TagType.ROUTE.getText(), new JScrollPane(new RouteTable(new RouteReportTableModel(this), null)));
		ExecutionPanel executions = new ExecutionPanel();
		ExecutionReportActions executionActions = new ExecutionReportActions(executions);
		tabs.addTab(TagType.EXECUTIONS.getText(), withActions(executions, executionActions.getReportAction(), executionActions.getCancelAction(), executionActions.getReplaceAction()));
		CancelReplaceSource cancelReplace = new CancelReplaceSource(this, null);
		CancelReplaceActions cancelReplaceActions = new CancelReplaceActions(cancelReplace);
		tabs.addTab("Cancel/Replace", withActions(cancelReplace, cancelReplaceActions.getReportAction(), cancelReplaceActions.getCancelAction(), cancelReplaceActions.getReplaceAction())); // $NON-NLS-1$
		getContentPane().add(tabs, BorderLayout.CENTER);
		JButton save = new JButton("Save"); // $NON-NLS-1$
		save.addActionListener(e -> save());
		JButton close = new JButton(TagType.CLOSE.getText());
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(save);
		buttons.add(close);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(520, 360);
		setLocationRelativeTo(getOwner());
	}

	/** Opens the dialog of the report. */
	public static OatsDialog open(OatsReport report)
	{
		OatsDialog dialog = new OatsDialog(report);
		dialog.setVisible(true);
		dialog.toFront();
		return dialog;
	}

	/**
	 * Takes the submission's fields into the order's report and hands the report to the service,
	 * unless a value that its account requires is missing.
	 */
	void save()
	{
		SubmitOrModifyFields fields = reportSet.getMainEntry().getFields();
		if (fields != null)
		{
			submission.getFields().populateFields(fields);
			if (!new SubmitState(fields).canSubmit())
			{
				Log.showError(this, "The report lacks a value that its account requires"); // $NON-NLS-1$
				return;
			}
		}
		ReportStore.getInstance(ClientApp.getInstance()).saveReport(reportSet);
	}

	/** The report whose parts the dialog's tables show. */
	public OatsReport getReportSet()
	{
		return reportSet;
	}

	private static JPanel withActions(JComponent table, Action... actions)
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(table, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (Action action : actions)
		{
			buttons.add(new JButton(action));
		}
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	/** The fields a new report of the order starts from: the order's account and ids. */
	SubmitOrModifyFields defaults()
	{
		SubmitOrModifyFields order = reportSet.getMainEntry().getFields();
		SubmitOrModifyFields fields = new SubmitOrModifyFields();
		if (order != null)
		{
			fields.setAccountNumber(order.getAccountNumber());
			fields.setTerminalId(order.getTerminalId());
			fields.setDepartmentId(order.getDepartmentId());
			fields.setOrigDepartmentId(order.getOrigDepartmentId());
		}
		return fields;
	}

	/** A new report joins the order's reports with the order's quantity and price and the time now. */
	void apply(OrderWrapper report, boolean known)
	{
		if (!known)
		{
			report.setQuantity(reportSet.getMainEntry().getQuantity());
			report.setPrice(reportSet.getMainEntry().getPrice());
			report.setTime(System.currentTimeMillis());
			reportSet.addEntry(report);
		}
		repaint();
	}

	/** The desk reports, in their table. */
	private final class DeskPanel extends JScrollPane implements DeskReportSource
	{
		private static final long serialVersionUID = 1L;
		private final DeskReportTableModel model = new DeskReportTableModel(OatsDialog.this);
		private final DeskReportTable table = new DeskReportTable(model, null);

		DeskPanel()
		{
			setViewportView(table);
		}

		@Override
		public DeskReport[] getSelectedReports()
		{
			return table.getSelectedReports();
		}

		@Override
		public SubmitOrModifyFields getDefaults()
		{
			return defaults();
		}

		@Override
		public void applyReport(DeskReport report)
		{
			apply(report, model.getReports().contains(report));
			model.fireTableDataChanged();
		}
	}

	/** The execution reports, in their table. */
	private final class ExecutionPanel extends JScrollPane implements ExecutionReportSource
	{
		private static final long serialVersionUID = 1L;
		private final ExecutionReportTableModel model = new ExecutionReportTableModel(OatsDialog.this);
		private final ExecutionReportTable table = new ExecutionReportTable(model, null);

		ExecutionPanel()
		{
			setViewportView(table);
		}

		@Override
		public ExecutionReport[] getSelectedReports()
		{
			return table.getSelectedReports();
		}

		@Override
		public SubmitOrModifyFields getDefaults()
		{
			return defaults();
		}

		@Override
		public void applyReport(ExecutionReport report)
		{
			apply(report, model.getReports().contains(report));
			model.fireTableDataChanged();
		}
	}
}
