package scanner.sidecar.vehicle;

/**
 * What a change of a scanner template touched (see TemplateChangeEvent).
 */
public enum TemplateChangeEvent$Type {
	NAME,
	PRODUCT,
	REGIONS,
	EXCHANGES,
	DISPLAY_CHART,
	COLUMNS,
	FILTER
}
