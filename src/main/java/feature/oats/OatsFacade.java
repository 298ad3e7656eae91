package feature.oats;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import belvalio.IContentProvider;

import feature.oats.data.ActionListenerOne;
import feature.oats.data.OatsReportList;
import feature.oats.data.ReportEventSource;

/**
 * What the order-report views share: the saved profile of their tables, the reports and their
 * events, and the context menu of the report list.
 */
public class OatsFacade
{
	private final IContentProvider profile;
	private final ActionListenerOne reports;
	private final PopupMenu popupMenu;

	public OatsFacade(IContentProvider profile, ActionListenerOne reports, JPopupMenu menu)
	{
		this.profile = profile;
		this.reports = reports;
		this.popupMenu = new PopupMenu(menu);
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
