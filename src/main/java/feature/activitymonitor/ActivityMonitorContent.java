package feature.activitymonitor;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import feature.activitymonitor.ui.OrdersFilterType;

import trader.tab.TabEvent;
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
	 * No tab state is restored for this content.
	 */
	@Override
	public void restoreTabState(int i, TabEvent tabEvent) {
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
