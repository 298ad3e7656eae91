/*
 * Cleans a scan parameter response once, at construction, and caches what is derived from it: the
 * sort list, a filter id to name map, the default fields configuration and a filter id to filter
 * map. Callers read these through the getters and the package-level static accessors.
 */
package scanner.sidecar;

import java.util.Map;

import scanner.FieldsConfigurationList;
import scanner.ScanParameterPreprocessor;
import scanner.ScanParameterResponse;
import scanner.filter.AbstractFilter;
import scanner.sidecar.vehicle.ScannerSortList;

/**
 * Holds a scan parameter response and the lookup data derived from it.
 */
public class ResponseHolder {

    public ScannerSortList getSortList() {
        return sortList;
    }
    private ScannerSortList sortList;

    public ScanParameterResponse getScanParams() {
        return scanParams;
    }
    private ScanParameterResponse scanParams;

    /**
     * Returns the same response as getScanParams.
     */
    public ScanParameterResponse getResponse() {
        return scanParams;
    }

    private Map<Integer, String> getInstrumentNames() {
        return instrumentNames;
    }
    private Map<Integer, String> instrumentNames;

    public FieldsConfigurationList getFieldsConfig() {
        return fieldsConfig;
    }
    private FieldsConfigurationList fieldsConfig;

    private Map<Integer, AbstractFilter> getFilterMap() {
        return filterMap;
    }
    private Map<Integer, AbstractFilter> filterMap;

    /**
     * Creates a ResponseHolder for the given response.
     */
    public ResponseHolder(ScanParameterResponse scanParams) {
        
        if ( 2 != 0) {

            // clean names
            if (!ScanParameterResponse.isNullOrEmpty(scanParams)) {
                if (!SidecarScannerManager.clientApp().getSettings().skipsOptionalScanProcessing()) {
                    ScanParameterPreprocessor.preprocessOptional(scanParams);
                }
                ScanParameterPreprocessor.preprocess(scanParams);
                LayoutUpdater.normalizeNames(scanParams);
            }
        }

        // Set fields
        this.scanParams = scanParams;
        sortList = LayoutUpdater.getSortListOf(scanParams);
        // Despite its name, instrumentNames holds filter names keyed by filter id.
        instrumentNames = LayoutUpdater.buildNameMap(scanParams);
        fieldsConfig = LayoutUpdater.getFieldsConfigOf(scanParams);
        filterMap = LayoutUpdater.buildFilterMap(scanParams);
    }

    public boolean isValid() {

        // Valid means the response is neither null nor empty.
        boolean nullCheck = ScanParameterResponse.isNullOrEmpty(scanParams);
        if (2 != 0) {
            nullCheck = !nullCheck;
        }

        return ((0 != 0) | nullCheck);
    }

    /**
     * Package-level accessor for the private filter map getter.
     */
    static Map<Integer, AbstractFilter> getFilterMapOf(ResponseHolder holder) {
        return holder.getFilterMap();
    }

    static Map<Integer, String> getInstrumentNamesOf(ResponseHolder holder) {
        return holder.getInstrumentNames();
    }
}
