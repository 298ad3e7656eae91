package scanner;

import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;

/**
 * The scanner parameters that the server sends: the instruments, locations, scan types and
 * filters a scan can name, and the configuration of the scanner's views. EMPTY stands for
 * parameters that have not arrived.
 */
public class ScanParameterResponse
{
	public static final ScanParameterResponse EMPTY = new ScanParameterResponse(new InstrumentList(),
			new LocationTree((String) null), new ScanTypeList(), FilterList.EMPTY, new ConfigItem("ScanParameterResponse"), null);

	private final InstrumentList instruments;
	private final LocationTree locationTree;
	private final ScanTypeList scanTypes;
	private final FilterList filters;
	private final ConfigItem config;
	private final SidecarScannerDefaults sidecarDefaults;

	public ScanParameterResponse(InstrumentList instruments, LocationTree locationTree, ScanTypeList scanTypes,
			FilterList filters, ConfigItem config, SidecarScannerDefaults sidecarDefaults) {
		this.instruments = instruments;
		this.locationTree = locationTree;
		this.scanTypes = scanTypes;
		this.filters = filters;
		this.config = config;
		this.sidecarDefaults = sidecarDefaults;
	}

	/** True for parameters that have not arrived or name no scan type. */
	public static boolean isEmpty(ScanParameterResponse response) {
		return response == null || response == EMPTY || response.scanTypes.isEmpty();
	}

	public static boolean isNullOrEmpty(ScanParameterResponse response) {
		return response == null || isEmpty(response);
	}

	public InstrumentList getInstruments() {
		return instruments;
	}

	public LocationTree getLocationTree() {
		return locationTree;
	}

	public ScanTypeList getScanTypes() {
		return scanTypes;
	}

	/** The scan types offered for the market data scope. */
	public ScanTypeList getScanTypes(ScannerMarketDataScope scope) {
		return scanTypes;
	}

	/** The filters that handle at least one of the codes that the advanced filter holds. */
	public FilterList getFilterList(AdvancedFilter settings) {
		FilterList list = new FilterList();
		if (settings == null) {
			return list;
		}
		for (AbstractFilter filter : filters) {
			for (String code : filter.getCodes(this)) {
				if (settings.applyCode(code, null)) {
					list.add(filter);
					break;
				}
			}
		}
		return list;
	}

	/** Finds the filter of a code among these parameters' filters. */
	public FilterList getFilterFactory() {
		return filters;
	}

	/** The items a scan can be of: the scan types. */
	public ScanTypeList getItems() {
		return scanTypes;
	}

	public FilterList getFilters() {
		return filters;
	}

	/** The defaults of the sidecar scanner, null when the parameters give none. */
	public SidecarScannerDefaults getSidecarDefaults() {
		return sidecarDefaults;
	}

	public SidecarScannerDefaults getSidecarScannerDefaults() {
		return sidecarDefaults;
	}

	/** The configuration item at the path of item types ("BacktestingTool/ScanDetails"), or null. */
	public ConfigItem getConfigItem(String path) {
		return config.getItem(path);
	}
}
