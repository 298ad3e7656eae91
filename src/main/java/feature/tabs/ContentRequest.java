package feature.tabs;

/**
 * What the content factories are told about the restoration they run in.
 */
public class ContentRequest {
	private final PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus injectionStatus;

	public ContentRequest(PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus injectionStatus) {
		this.injectionStatus = injectionStatus;
	}

	/** @return The injection status of the request; NOT_INJECTED without a request. */
	public static PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus getInjectionStatus(ContentRequest request) {
		return request == null
				? PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus.NOT_INJECTED
				: request.injectionStatus;
	}
}
