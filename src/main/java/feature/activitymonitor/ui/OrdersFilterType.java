package feature.activitymonitor.ui;

/**
 * Which orders the orders tab of the activity monitor lists.
 */
public enum OrdersFilterType {
	ALL
}
