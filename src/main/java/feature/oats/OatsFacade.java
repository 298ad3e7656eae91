package feature.oats;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import belvalio.IContentProvider;

import feature.oats.data.ReportStore;
import feature.oats.data.OatsReport;
import feature.oats.data.OatsReportList;
import feature.oats.data.ReportEventSource;
import feature.oats.dialog.OatsDialog;
import feature.oats.table.OatsReportTableModel;
import feature.oats.table.ReportsTable;

import jclient.ClientApp;
import jclient.WindowManager;

import trader.common.tag.TagType;

/**
 * What the order-report views share: the saved profile of their tables, the reports and their
 * events, and the context menu of the report list.
 */
public class OatsFacade
{
	private final IContentProvider profile;
	private final ReportStore reports;
	private final PopupMenu popupMenu;

	public OatsFacade(IContentProvider profile, ReportStore reports, JPopupMenu menu)
	{
		this.profile = profile;
		this.reports = reports;
		this.popupMenu = new PopupMenu(menu);
	}

	/**
	 * The Reports window (the search's window of that name): the session's order reports as the
	 * service lists them; Details (or a double click) opens a report's dialog, Delete asks the
	 * service to delete the selected reports. The open one is brought to the front.
	 */
	public static JFrame open(ClientApp app)
	{
		JFrame open = app.lookup(ReportsFrame.class);
		if (open != null && open.isDisplayable())
		{
			open.toFront();
			return open;
		}
		ReportStore manager = ReportStore.getInstance(app);
		JPopupMenu menu = new JPopupMenu();
		OatsFacade facade = new OatsFacade(null, manager, menu);
		OatsReportTableModel model = OatsReportTableModel.create(facade);
		ReportsTable table = new ReportsTable(facade, model);
		menu.add(new JMenuItem(TagType.DETAILS.getText())).addActionListener(e -> {
			for (OatsReport report : table.getSelectedReports())
			{
				OatsDialog.open(report);
			}
		});
		menu.add(new JMenuItem(TagType.DELETE.getText())).addActionListener(e -> {
			for (OatsReport report : table.getSelectedReports())
			{
				manager.deleteReport(report);
			}
		});
		table.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2 && table.getSelectedReports().length > 0)
				{
					OatsDialog.open(table.getSelectedReports()[0]);
				}
			}
		});
		ReportsFrame frame = new ReportsFrame(model);
		frame.add(new JScrollPane(table));
		app.register(ReportsFrame.class, frame);
		frame.setSize(420, 320);
		frame.setLocationRelativeTo(ClientApp.getMainFrame());
		frame.setVisible(true);
		WindowManager.register(frame); // the search brings it up by its name
		return frame;
	}

	/** The Reports window; closing it stops its table's listening. */
	private static final class ReportsFrame extends JFrame
	{
		private static final long serialVersionUID = 1L;
		private final transient OatsReportTableModel model;

		ReportsFrame(OatsReportTableModel model)
		{
			super(TagType.REPORTS.getText());
			this.model = model;
			setName(TagType.REPORTS.getKey());
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		}

		@Override
		public void dispose()
		{
			model.detach();
			super.dispose();
		}
	}

	public IContentProvider getProfile()
	{
		return profile;
	}

	public OatsReportList getReportList()
	{
		return reports.getReportList();
	}

	public ReportEventSource getReportEventSource()
	{
		return reports.getReportEventSource();
	}

	public PopupMenu getPopupMenu()
	{
		return popupMenu;
	}

	/**
	 * The context menu, shown where the mouse event happened.
	 */
	public static class PopupMenu
	{
		private final JPopupMenu menu;

		PopupMenu(JPopupMenu menu)
		{
			this.menu = menu;
		}

		public void show(MouseEvent e)
		{
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
