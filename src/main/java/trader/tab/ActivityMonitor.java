package trader.tab;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;

/**
 * The activity monitor as the tab books show it: which of its kinds of tabs stand open.
 */
public class ActivityMonitor {

	private final TabManager tabs;
	private final ContentStatus contentStatus = new ContentStatus();

	public ActivityMonitor(TabManager tabs) {
		this.tabs = tabs;
	}

	public ContentStatus getContentStatus() {
		return contentStatus;
	}

	/** Which kinds of activity monitor tabs are open in the tab books. */
	public class ContentStatus {

		public boolean isOpen(final ActivityMonitorContentType type) {
			return tabs != null && tabs.findTabs(tab -> tab.getContent() instanceof ActivityMonitorContent
					&& ((ActivityMonitorContent) tab.getContent()).getContentType() == type).length > 0;
		}
	}
}
