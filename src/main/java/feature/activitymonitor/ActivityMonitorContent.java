package feature.activitymonitor;

import belvalio.AbstractContent;
import belvalio.ComponentTab;
import belvalio.ContentCopySettings;

import java.util.ArrayList;

import jclient.ComponentFinder;

import pelbetec.selection.SelectionItem;

import talrenex.ExecPanel;
import talrenex.ExecReportElement;
import talrenex.ExecReportListener;
import talrenex.ExecTableModel;
import talrenex.ExecWindowFactory;
import talrenex.Executions;

import trader.common.tag.TagType;

import feature.activitymonitor.ui.ActivityOrdersModel;
import feature.activitymonitor.ui.OrdersActivityTable;
import feature.activitymonitor.ui.OrdersFilterType;
import feature.performance.portfolio.PortfolioActivityMonitor;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.Tabable;

/**
 * The saved state of one tab of the activity monitor: what it shows, the orders it lists, and the
 * dedicated desktop whose layouts it takes, if any.
 */
public class ActivityMonitorContent extends AbstractContent {

	private ActivityMonitorContentType m_contentType = ActivityMonitorContentType.ORDERS;
	private OrdersFilterType m_ordersFilter = OrdersFilterType.ALL;
	private String m_desktopName;

	public ActivityMonitorContent() {
	}

	public static ActivityMonitorContent create(ActivityMonitorContentType type) {
		ActivityMonitorContent content = new ActivityMonitorContent();
		content.setContentType(type);
		return content;
	}

	public static ActivityMonitorContent createOrders(OrdersFilterType filter) {
		ActivityMonitorContent content = create(ActivityMonitorContentType.ORDERS);
		content.setOrdersFilter(filter);
		return content;
	}

	public ActivityMonitorContentType getContentType() {
		return m_contentType;
	}

	public void setContentType(ActivityMonitorContentType contentType) {
		m_contentType = contentType;
	}

	public OrdersFilterType getOrdersFilter() {
		return m_ordersFilter;
	}

	public void setOrdersFilter(OrdersFilterType ordersFilter) {
		m_ordersFilter = ordersFilter;
	}

	/** The dedicated desktop whose layouts the tab takes; null for the common layouts. */
	public String getDesktopName() {
		return m_desktopName;
	}

	public void setDesktopName(String desktopName) {
		m_desktopName = desktopName;
	}

	/**
	 * The trades tab lists the session's executions in the execution window's table and follows
	 * them until it is closed; the orders tab lists the session's orders, the portfolio tab the
	 * portfolio's positions. No other kind of tab is restored for this content.
	 */
	@Override
	public void restoreTabState(int i, TabEvent tabEvent) {
		if (m_contentType == ActivityMonitorContentType.ORDERS || m_contentType == ActivityMonitorContentType.PORTFOLIO) {
			final ActivityOrdersModel orders = m_contentType == ActivityMonitorContentType.ORDERS ? new ActivityOrdersModel(getClient()) : null;
			tabEvent.addTab(new ComponentTab(this, m_contentType.getSourceLayoutTag().getLabel(),
					orders != null ? OrdersActivityTable.createPanel(orders) : PortfolioActivityMonitor.createPanel()) {
				/** The orders of the selected rows: what the main window's hotkeys act on. */
				@Override
				public SelectionItem[] getSelections() {
					java.util.List<OrdersActivityTable> tables = ComponentFinder.findAll(getComponent(), OrdersActivityTable.class);
					return tables.isEmpty() ? super.getSelections() : tables.get(0).getSelections(this);
				}

				@Override
				public void onTabableRemoved() {
					if (orders != null) {
						orders.close();
					}
					super.onTabableRemoved();
				}
			}, TabPlacement.appendAtEnd);
			tabEvent.complete(tabEvent);
			return;
		}
		if (m_contentType != ActivityMonitorContentType.TRADES) {
			return;
		}
		final ExecPanel panel = new ExecPanel(getClient().lookup(ExecWindowFactory.class).createColumnMgr());
		final ExecTableModel model = panel.getTable().getExecModel();
		final Executions executions = getClient().getExecutions();
		model.onUpdate(new ArrayList<ExecReportElement>(executions.getOrders()));
		final ExecReportListener listener = (report, updated) -> {
			model.updateRow(report, false);
			model.resort();
		};
		executions.addListener(listener);
		tabEvent.addTab(new ComponentTab(this, TagType.TRADES.getLabel(), panel) {
			@Override
			public void onTabableRemoved() {
				executions.removeListener(listener);
				super.onTabableRemoved();
			}
		}, TabPlacement.appendAtEnd);
		tabEvent.complete(tabEvent);
	}

	@Override
	public void restoreState(Tabable tab) {
	}

	@Override
	public void initContent() {
	}

	@Override
	public boolean isCustomizable() {
		return true;
	}

	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.of(getClient().mainFrame());
	}

	@Override
	public String toString() {
		return "ActivityMonitorContent: m_contentType [" + m_contentType + "] m_ordersFilter [" + m_ordersFilter + "] m_desktopName ["
				+ m_desktopName + "] " + super.toString();
	}
}
