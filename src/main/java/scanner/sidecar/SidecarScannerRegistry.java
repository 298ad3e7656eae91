/*
 * Answers the sidecar scanner panels' questions from one cached scan-parameters response: which
 * product types and instruments exist, and which scan types, locations, filters, sorts and field
 * configurations apply to a template. The response is fetched lazily on first access or by
 * initialize, and reset replaces it with an empty one. Most queries first check readiness and
 * return an empty constant or null when the response is not valid. Template queries resolve the
 * template's instrument codes to one instrument with findInstrument and derive everything else
 * from it. Sorts, filters and field configurations are gathered per column index into FilterMaps,
 * which are merged for layouts. Computing enabled filters also reselects the shared location tree
 * to the template's locations.
 */
package scanner.sidecar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import jclient.ClientApp;

import jcolumn.Layout;

import jutils.ArString;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;
import scanner.DefaultSort;
import scanner.DefaultSorts;
import scanner.FieldConfiguration;
import scanner.FilterData;
import scanner.Instrument;
import scanner.InstrumentList;
import scanner.Location;
import scanner.LocationSet;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.ScannerListItem;
import scanner.ScannerMarketDataScope;
import scanner.ScannerProductType;
import scanner.ScannerProductTypeList;
import scanner.SidecarScannerDefaults;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.ui.IFilterUI;
import scanner.permission.PermissionChange;
import scanner.sidecar.vehicle.ScannerSort;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SortType;

public class SidecarScannerRegistry {
    /**
     * Shared by all registries; used only to order the result of findInstrumentsBySymbol.
     */
    private static final Comparator<ScannerListItem> comparator = new InstrumentComparator();
    /**
     * Null until the first getResponseCache or initialize. reset stores a holder around the empty
     * response rather than null, so getResponseCache does not refetch after a reset; only
     * initialize does.
     */
    private ResponseHolder responseCache;

    /**
     * Fetches the response on first use, so any query (isReady included) can trigger the load.
     */
    public ResponseHolder getResponseCache() {
        if(this.responseCache == null)
            initResponse();

        return this.responseCache;
    }

    public ResponseHolder getResponseHolder() {
        return getResponseCache();
    }

    private final SelectionProviders selectionProviders = new SelectionProviders();

    /** The selections of the sidecar scanner panels' tabables. */
    public SelectionProviders getSelectionProviders() {
        return selectionProviders;
    }

    /**
     * Builds a new database bound to this registry on every call; nothing is cached here.
     */
    public SidecarScanDatabase getScanDatabase() {
        return new SidecarScanDatabase(this);
    }

    /** The metric that colours a column's gradient: the name the parameters give its field. */
    public String getGradientMetric(int columnId) {
        return getColumnName(columnId);
    }

    /**
     * The holder is assigned before isReady runs. isReady reads getResponseCache, which would call
     * back into initResponse while the field is still null. Template lists are only ensured for a
     * valid response.
     */
    private void initResponse() {
        responseCache = createResponse();

        if(isReady())
            LayoutUpdater.ensureTemplateLists(responseCache.getResponse());
    }

    private void resetResponse() {
        responseCache = new ResponseHolder(ScanParameterResponse.EMPTY);
    }

    /**
     * Always asks the scanner manager for the MosaicScanner context, with a null second argument.
     */
    private ResponseHolder createResponse() {
        return new ResponseHolder(ClientApp.getInstance().getScannerManager().getScanParameters(ScanParametersContext.MosaicScanner, null));
    }

    /**
     * Returns a separate registry that has already loaded its own response; this instance's cache
     * is left as it was.
     */
    public SidecarScannerRegistry create() {
        SidecarScannerRegistry registry = new SidecarScannerRegistry();
        registry.initResponse();

        return registry;
    }

    /**
     * Has three outcomes. EMPTY is returned when not ready, and NONE when the defaults or their
     * product types are missing. Otherwise the result holds the default product types that have at
     * least one instrument. Example: defaults list types A and B and only A has non-group typed
     * instruments, so the list is [A].
     */
    public ScannerProductTypeList getProductTypes() {
        if(isNotReady())
            return ScannerProductTypeList.EMPTY;

        ScannerProductTypeList productTypeList = null;
        SidecarScannerDefaults defaults = getResponseCache().getScanParams().getSidecarDefaults();

        if(defaults != null && defaults.getProductTypes() != null) {
            productTypeList = new ScannerProductTypeList();

            for(ScannerListItem item : defaults.getProductTypes()) {
                // Each default product-type item is expected to be a ScannerProductType; any other
                // item type fails the cast.
                ScannerProductType type = (ScannerProductType) item;
                // A type counts only when findInstrumentsBySymbol finds a non-group instrument
                // with a type code for it.
                InstrumentList byProductType = findInstrumentsBySymbol(type.getCode());

                if(byProductType.size() > 0)
                    productTypeList.add(type);
            }
        }

        return productTypeList == null ? ScannerProductTypeList.NONE : productTypeList;
    }

    /**
     * Matches on each instrument's product-type code, or on its own code when that is null. The
     * comparison is exact and case-sensitive. Group instruments and instruments with an empty type
     * code are excluded.
     */
    public InstrumentList findInstrumentsBySymbol(String s) {
        if(isNotReady())
            return InstrumentList.EMPTY;

        ScanParameterResponse response = getResponseCache().getScanParams();
        InstrumentList result = new InstrumentList();

        for(ScannerListItem item : response.getInstruments()) {
            Instrument instrument = (Instrument) item;
            String code = instrument.getProductTypeCode() == null ? instrument.getCode() : instrument.getProductTypeCode();

            if(code != null && code.equals(s) && !instrument.isGroup() && Log.isNotEmpty(instrument.getTypeCode())) {
                result.add(instrument);
            }
        }

        // Sorts the fresh list in place, so callers get the comparator's order, not the response
        // order.
        Collections.sort(result, comparator);

        return result;
    }

    /**
     * Resolves the template's instrument and picks the default sort entry whose parsed instrument
     * codes contain that instrument's code. The scan types named by that entry's scan codes are
     * returned in their listed order. When not ready, the result is the immutable empty list;
     * other empty results are fresh ArrayLists.
     */
    public List<ScanType> getScanTypes(SidecarScannerTemplate sidecarScannerTemplate) {
        if(isNotReady())
            return Collections.emptyList();

        Instrument instrument = findInstrument(sidecarScannerTemplate.getInstrumentCodes());

        if(instrument == null)
            return Collections.emptyList();

        ScanParameterResponse response = getResponseCache().getScanParams();
        // Scan types are taken for the current market data scope, so the result can change with
        // that scope.
        ScanTypeList cachedOrBuild = response.getScanTypes(ScannerMarketDataScope.currentScope());
        ArrayList<ScanType> scanTypes = new ArrayList<>();
        SidecarScannerDefaults defaults = response.getSidecarDefaults();

        if(defaults == null)
            return scanTypes;

        DefaultSorts defaultSorts = defaults.getDefaultSorts();

        // Returns empty both when the sorts are absent and when the list has no entries.
        if(defaultSorts == null || response.getSidecarDefaults().getDefaultSorts().size() <= 0)
            return scanTypes;

        DefaultSort sort = null;

        for(int i = 0; i < response.getSidecarDefaults().getDefaultSorts().size(); i++) {
            DefaultSort defaultSort = response.getSidecarDefaults().getDefaultSorts().get(i);

            // Entries without instrument codes can never match and are skipped before parsing.
            if(Log.isEmpty(defaultSort.getInstrumentCodes()))
                continue;

            ArString instruments = ArString.parse(defaultSort.getInstrumentCodes());

            // the last matching entry wins
            if(instruments.contains(instrument.getCode()))
                sort = defaultSort;
        }

        // Returns empty when no entry matched or the matching entry names no scan codes.
        if(sort == null || Log.isEmpty(sort.getScanCodes()))
            return scanTypes;

        for(String scanCode : ArString.parse(sort.getScanCodes())) {
            // Unknown codes are dropped silently. Example: scan codes A and B, with only A in the
            // scope list, give [A].
            ScanType type = cachedOrBuild.getByCode(scanCode);
            if(type != null) {
                scanTypes.add(type);
            }
        }

        return scanTypes;
    }

    /**
     * Searches only instruments that some template references, comparing the effective code
     * case-insensitively. Readiness here is judged by ScanParameterResponse.isEmpty rather than
     * isNotReady. The argument must be non-null and the sidecar defaults must be present.
     */
    public InstrumentList findInstrumentsIgnoreCase(String s) {
        ScanParameterResponse response = getResponseCache().getScanParams();

        if(ScanParameterResponse.isEmpty(response))
            return InstrumentList.EMPTY;

        InstrumentList instrumentList = new InstrumentList();

        for(SidecarScannerTemplate template : response.getSidecarDefaults().getTemplates()) {
            for(String instrumentCode : template.getInstrumentCodes()) {
                // Template codes with no instrument in the response are skipped.
                Instrument instrument = response.getInstruments().getByCode(instrumentCode);

                // The contains check keeps each instrument at most once, even when several
                // templates list it.
                if(instrument != null && !instrumentList.contains(instrument)) {
                    String code = instrument.getProductTypeCode() == null ? instrument.getCode() : instrument.getProductTypeCode();

                    if(s.equalsIgnoreCase(code))
                        instrumentList.add(instrument);
                }
            }
        }

        return instrumentList;
    }

    /**
     * Keeps the product types from getProductTypes that at least one template references,
     * comparing codes case-insensitively. The order follows getProductTypes.
     */
    public ScannerProductTypeList getActiveProductTypes() {
        ScanParameterResponse response = getResponseCache().getScanParams();

        if(ScanParameterResponse.isEmpty(response))
            return ScannerProductTypeList.EMPTY;

        ScannerProductTypeList activeProductTypes = new ScannerProductTypeList();

        for(ScannerListItem productType : getProductTypes()) {
            for(SidecarScannerTemplate template : response.getSidecarDefaults().getTemplates()) {
                if(((ScannerProductType) productType).getCode().equalsIgnoreCase(template.getProductTypeCode())) {
                    activeProductTypes.add((ScannerProductType) productType);
                    // Stops at the first matching template so a type is added only once.
                    break;
                }
            }
        }

        return activeProductTypes;
    }

    /**
     * One match is returned as is, and no match gives null. With several matches, the result is
     * the group instrument for the first match's effective code. Example: codes X and Y both have
     * product type P, so the group instrument for P is returned, or null if no such group exists.
     */
    public Instrument findInstrument(ArString arString) {
        if(isNotReady())
            return null;

        InstrumentList byCodes = getResponseCache().getScanParams().getInstruments().getByCodes(arString);

        if(byCodes.size() == 1)
            return (Instrument) byCodes.get(0);

        // Size one was handled above, so this only catches zero matches.
        if(byCodes.size() <= 1)
            return null;

        // several matches: resolve to the group instrument of the first one's product type
        Instrument instrument = (Instrument) byCodes.get(0);
        String code = instrument.getProductTypeCode() == null ? instrument.getCode() : instrument.getProductTypeCode();

        return findInstrumentByCode(code);
    }

    /**
     * Scans linearly and returns the first group instrument whose effective code equals the given
     * code; the code must be non-null.
     */
    private Instrument findInstrumentByCode(String code) {
        if(isNotReady())
            return null;

        for(ScannerListItem item : getResponseCache().getScanParams().getInstruments()) {
            Instrument instrument = (Instrument) item;
            String string = instrument.getProductTypeCode() == null ? instrument.getCode() : instrument.getProductTypeCode();

            if(instrument.isGroup())
                if(code.equals(string))
                    return instrument;
        }

        return null;
    }

    /**
     * Compares codes exactly and case-sensitively against getProductTypes; returns null when no
     * listed type matches.
     */
    public ScannerProductType findProductType(String productTypeCode) {
        for(ScannerListItem productType : getProductTypes()) {
            if(((ScannerProductType) productType).getCode().equals(productTypeCode))
                return (ScannerProductType) productType;
        }

        return null;
    }

    public boolean isSupportedFilter(AbstractFilter abstractFilter) {
        // Accepts SimpleFilter and RangeFilter instances, subclasses included; null and every
        // other filter type give false.
        if(abstractFilter == null ? false : abstractFilter instanceof SimpleFilter)
            return true;

        if(abstractFilter instanceof RangeFilter)
            return true;

        return false;
    }

    /** The codes of the exchanges that the template's instruments are scanned on; none while not ready. */
    public ArString getAvailableExchanges(SidecarScannerTemplate sidecarScannerTemplate) {
        ArString codes = new ArString();
        if (isNotReady()) {
            return codes;
        }
        // The codes follow the iteration order of the location set.
        for (Location location : getLocationsFor(sidecarScannerTemplate.getInstrumentCodes())) {
            codes.add(location.getCode());
        }
        return codes;
    }

    /**
     * Resolves one instrument from the codes and collects the locations it shares with each listed
     * instrument. Locations with a blank name are removed. EMPTY is returned when not ready or
     * when no instrument resolves.
     */
    public LocationSet getLocationsFor(ArString arString) {
        if(isNotReady())
            return LocationSet.EMPTY;

        ScanParameterResponse response = getResponseCache().getScanParams();
        Instrument instrument = findInstrument(arString);

        if(instrument != null)
            return withoutBlankLocations(unionLocations(response, instrument, response.getInstruments().getByCodes(arString)));

        return LocationSet.EMPTY;
    }

    /**
     * Intersects each listed instrument's locations with the resolved instrument's locations and
     * unions the results. Example: resolved {L1,L2,L3}, instrument a {L1,L2} and instrument b
     * {L2,L4} give {L1,L2}.
     */
    private static LocationSet unionLocations(ScanParameterResponse response, Instrument instrument, InstrumentList instrumentList) {
        LocationSet locationSet = new LocationSet();
        LocationSet init = response.getLocationTree().getNode(instrument, instrument.isGroup()).getLocations();

        for(ScannerListItem scannerListItem : instrumentList) {
            Instrument listInstrument = (Instrument) scannerListItem;

            LocationSet instrumentLocations = response.getLocationTree().getNode(listInstrument, listInstrument.isGroup()).getLocations();
            locationSet.addAllOf(init.intersect(instrumentLocations));
        }

        return locationSet;
    }

    /**
     * Iterates the input set and removes from the newly built set, so the set being iterated is
     * never modified inside the loop.
     */
    private static LocationSet withoutBlankLocations(LocationSet locationSet) {
        LocationSet copy = new LocationSet(locationSet);

        for(Location location : locationSet) {
            if(Log.isEmpty(location.getName())) {
                copy.remove(location);
            }
        }

        return copy;
    }

    /**
     * With applied sorts, each template sort is mapped to a scan code and kept if the
     * instrument-filtered list offers it. Without applied sorts, top gainers and losers are taken
     * from the unfiltered scope list. NATCOMB templates that end up with nothing get the ascending
     * all-trade-time combo scan when it is offered.
     */
    public List<ScanType> getDefaultScanTypes(SidecarScannerTemplate sidecarScannerTemplate) {
        List<ScanType> scanTypes = new ArrayList<>();

        if(isNotReady())
            return scanTypes;

        ScanParameterResponse response = getResponseCache().getScanParams();
        Instrument instrument = findInstrument(sidecarScannerTemplate.getInstrumentCodes());

        if(instrument == null)
            return scanTypes;

        List<ScannerSort> sorts = getResponseCache().getSortList();
        ScanTypeList cachedOrBuild = response.getScanTypes(ScannerMarketDataScope.currentScope());
        // Narrows the scope's scan types to those that filterFor allows for the instrument and the
        // location tree.
        ScanTypeList factorize = cachedOrBuild.filterFor(instrument, response.getLocationTree());
        ScannerSortList appliedTemplateSorts = sidecarScannerTemplate.getSorts();

        // without applied sorts fall back to top gainers and losers
        if(sorts == null || appliedTemplateSorts == null || appliedTemplateSorts.isEmpty()) {
            scanTypes.add(cachedOrBuild.getByCode("TOP_PERC_GAIN"));
            scanTypes.add(cachedOrBuild.getByCode("TOP_PERC_LOSE"));

            return scanTypes;
        }

        for(ScannerSort scannerSort : appliedTemplateSorts) {
            String sort = getSortCode(scannerSort);

            if(sort != null) {
                ScanType byScanCode = factorize.getByCode(sort);
                if(byScanCode != null)
                    scanTypes.add(byScanCode);
            }
        }

        // The template's product type code must be non-null.
        if(!sidecarScannerTemplate.getProductTypeCode().equals("NATCOMB")) {
            return  scanTypes;
        } else if(scanTypes.isEmpty()) {
            ScanType scanType = factorize.getByCode("COMBO_ALL_TRADE_TIME_ASC");
            if(scanType != null) {
                scanTypes.add(scanType);
            }
        }

        return scanTypes;
    }

    /**
     * Clears every selection in the cached response's location tree and then selects the
     * template's locations, so the permission reflects them. The tree belongs to the shared
     * response, so this selection stays after the call and is visible to every later user.
     */
    private PermissionChange getPermission(SidecarScannerTemplate sidecarScannerTemplate) {
        ScanParameterResponse cachedOrBuild = getResponseCache().getScanParams();

        cachedOrBuild.getLocationTree().setAllSelected(false);
        cachedOrBuild.getLocationTree().select(sidecarScannerTemplate.getLocationCodes(), null);

        return PermissionChange.create(new PermissionCallback(this, cachedOrBuild, sidecarScannerTemplate));
    }

    /**
     * The three combo codes pass through unchanged. Any other sort maps to the code of the first
     * known sort with the same column index and sort type. Example: an applied sort on column 5
     * with type T returns the first list entry at column 5 with type T, or null if there is none.
     */
    private String getSortCode(ScannerSort scannerSort) {
        if(isNotReady())
            return null;

        if("COMBO_QUOTES".equals(scannerSort.getCode()))
            return scannerSort.getCode();

        if("COMBO_LATEST_TRADE".equals(scannerSort.getCode()))
            return scannerSort.getCode();

        if("COMBO_ALL_TRADE_TIME_ASC".equals(scannerSort.getCode()))
            return scannerSort.getCode();

        // otherwise look up the known sort on the same column with the same direction
        for(ScannerSort sort : getResponseCache().getSortList()) {
            if(sort.getColumnIndex() != scannerSort.getColumnIndex())
                continue;

            if(sort.getSortType() == scannerSort.getSortType())
                return sort.getCode();
        }

        return null;
    }

    /**
     * Builds a filter map for the single column and reads that column back out of it.
     */
    public AbstractFilter getFilter(SidecarScannerTemplate sidecarScannerTemplate, Column column) {
        return getFiltersForIndexes(sidecarScannerTemplate, new int[]{column.getIndex()}).getFilter(column.getIndex());
    }

    public AbstractFilter getFilterByName(SidecarScannerTemplate sidecarScannerTemplate, String name) {
        if(isNotReady())
            return null;

        return getEnabledFilters(sidecarScannerTemplate).getByName(name);
    }

    /**
     * Only filters are collected here; sorts and field configurations are merged in
     * buildFiltersAndSorts and getFiltersAndSortsForLayout.
     */
    public FilterMap getFiltersAndSorts(SidecarScannerTemplate sidecarScannerTemplate, Columns columns) {
        return getFiltersForIndexes(sidecarScannerTemplate, columnIndexes(columns));
    }

    /**
     * Puts each enabled, supported filter under every requested index its column set contains.
     * Filters without a column set are skipped. When not ready, getEnabledFilters yields EMPTY.
     */
    public FilterMap getFiltersForIndexes(SidecarScannerTemplate sidecarScannerTemplate, int ... columnIndexes) {
        FilterMap filterMap = new FilterMap();

        for(AbstractFilter abstractFilter : getEnabledFilters(sidecarScannerTemplate)) {
            if(abstractFilter.getColumnSet() == null)
                continue;

            for(int columnIndex : columnIndexes) {
                if(abstractFilter.getColumnSet().containsColumn(columnIndex))
                    if(isSupportedFilter(abstractFilter))
                        filterMap.putFilter(columnIndex, abstractFilter);
            }
        }

        return filterMap;
    }

    /**
     * Resolves the enabled filters against the template's criteria and the cached parameters.
     */
    public FilterList getFilterList(SidecarScannerTemplate sidecarScannerTemplate) {
        return getEnabledFilters(sidecarScannerTemplate).resolve(sidecarScannerTemplate.getCriteria(), getResponseCache().getScanParams());
    }

    /**
     * Resolves the instrument, its locations and the filter symbols, then creates the
     * standard-view filters. Filters whose type is not enabled under the template's permission are
     * then removed. Calling this reselects the shared location tree as a side effect, through
     * getPermission.
     */
    public FilterList getEnabledFilters(SidecarScannerTemplate sidecarScannerTemplate) {
        if(isNotReady())
            return FilterList.EMPTY;

        Instrument instrument = findInstrument(sidecarScannerTemplate.getInstrumentCodes());

        if(instrument == null)
            return FilterList.EMPTY;

        ScanParameterResponse response = getResponseCache().getScanParams();
        LocationSet locations = getLocationsFor(sidecarScannerTemplate.getInstrumentCodes());
        ArString symbols = buildFilterSymbols(sidecarScannerTemplate, locations, instrument);

        boolean locationsMissing = true;

        if(sidecarScannerTemplate.getLocationCodes() != null) {
            // Example: template codes {L1,L5} against resolved locations {L1,L2} give true. When
            // the template has no location codes, the flag stays true.
            locationsMissing = !locations.getCodeSet().containsAllCodes(sidecarScannerTemplate.getLocationCodes());
        }

        FilterList filterList = response.getFilterFactory().createFilters(symbols, locationsMissing, IFilterUI.FilterView.STANDARD);
        ListIterator iterator = filterList.listIterator();
        PermissionChange permission = getPermission(sidecarScannerTemplate);

        // Removes through the iterator, so the list can shrink while it is being traversed.
        while(iterator.hasNext()) {
            AbstractFilter filter = (AbstractFilter) iterator.next();
            if(!filter.getDescriptor().getType().isFilterEnabled(permission))
                iterator.remove();
        }

        return filterList;
    }

    /**
     * Reads from the holder's own filter map by layout column index; no template is involved.
     */
    public AbstractFilter getFilterAt(int layoutColumnIndex) {
        if(isNotReady())
            return null;

        return ResponseHolder.getFilterMapOf(getResponseCache()).get(layoutColumnIndex);
    }

    /**
     * For a group instrument, collects the instrument codes of the filtered locations that the
     * template selected; if there are none, it uses the template's own codes. The group then
     * builds symbols from that set, which has no defined order. The template's location codes must
     * be non-null in the group case. A non-group instrument supplies its own symbols.
     */
    private static ArString buildFilterSymbols(SidecarScannerTemplate sidecarScannerTemplate, LocationSet filteredLocations, Instrument instrument) {
        if(instrument.isGroup()) {
            Set set = new HashSet<>();

            for(Location location : filteredLocations) {
                if(sidecarScannerTemplate.getLocationCodes().contains(location.getCode()))
                    set.addAll(location.getInstrumentCodes());
            }

            // no selected location contributed instruments: use the template's own
            if(set.isEmpty()) {
                set.addAll(sidecarScannerTemplate.getInstrumentCodes());
            }

            return ArString.parse(instrument.buildSymbols(set, false));
        }

        return ArString.parse(instrument.getSymbols());
    }

    /**
     * Takes the layout column's index; the scanner-column variant below does the same with a
     * scanner Column.
     */
    public ScannerSortList getSortsForLayoutColumn(SidecarScannerTemplate sidecarScannerTemplate, jcolumn.Column layoutColumn) {
        return buildSorts(sidecarScannerTemplate, new int[]{layoutColumn.getIndex()}).getSorts(layoutColumn.getIndex());
    }

    public ScannerSortList getSortsForScannerColumn(SidecarScannerTemplate sidecarScannerTemplate, Column column) {
        return buildSorts(sidecarScannerTemplate, new int[]{column.getIndex()}).getSorts(column.getIndex());
    }

    /**
     * Limits the known sort list to scan types the instrument can use, then stores, per requested
     * index, the sorts that findByOrder returns for it. The map stays empty when not ready or when
     * no instrument resolves.
     */
    private FilterMap buildSorts(SidecarScannerTemplate sidecarScannerTemplate, int ... columnIndexes) {
        FilterMap filterMap = new FilterMap();

        if(isNotReady())
            return filterMap;

        Instrument instrument = findInstrument(sidecarScannerTemplate.getInstrumentCodes());

        if(instrument == null)
            return filterMap;

        ScanParameterResponse response = getResponseCache().getScanParams();
        ScanTypeList cachedOrBuild = response.getScanTypes(ScannerMarketDataScope.currentScope()).filterFor(instrument, response.getLocationTree());
        ScannerSortList listByCodes = getResponseCache().getSortList().findByScanTypes(cachedOrBuild);

        for(int columnIndex : columnIndexes) {
            filterMap.putSorts(columnIndex, listByCodes.findByOrder(columnIndex));
        }

        return filterMap;
    }

    /**
     * A null array keeps every field configuration. Otherwise configurations are kept only when
     * their index is found by binarySearch, which needs the indexes in ascending order. Example:
     * indexes [3,7,12] keep the configuration at 7 and drop the one at 5.
     */
    private FilterMap buildFieldConfigs(int ... columnIndexes) {
        FilterMap filterMap = new FilterMap();

        if(isNotReady())
            return filterMap;

        for(FieldConfiguration configuration : getResponseCache().getFieldsConfig()) {
            if(columnIndexes == null) {
                filterMap.putFieldConfiguration(configuration.getIndex(), configuration);
                continue;
            }

            if(Arrays.binarySearch(columnIndexes, configuration.getIndex()) >= 0) {
                filterMap.putFieldConfiguration(configuration.getIndex(), configuration);
            }
        }

        return filterMap;
    }

    /**
     * No readiness check; it looks up the current scope's scan types directly.
     */
    public ScanType getScanType(String code) {
        return getResponseCache().getScanParams().getScanTypes(ScannerMarketDataScope.currentScope()).getByCode(code);
    }

    private FilterMap buildFiltersAndSorts(SidecarScannerTemplate sidecarScannerTemplate, Columns columns) {
        int[] columnIndexes = columnIndexes(columns);

        // Sorted here because buildFieldConfigs relies on binarySearch.
        Arrays.sort(columnIndexes);

        // Merges sorts, then filters, then field configurations for the same indexes into one map.
        return buildSorts(sidecarScannerTemplate, columnIndexes).
               merge(getFiltersForIndexes(sidecarScannerTemplate, columnIndexes)).merge(buildFieldConfigs(columnIndexes));
    }

    public FilterMap getFiltersAndSortsForLayout(SidecarScannerTemplate sidecarScannerTemplate, jcolumn.Columns columns) {
        // layoutColumnIndexes already returns the indexes sorted, as buildFieldConfigs needs.
        int[] layoutColumnIndexes = layoutColumnIndexes(columns);

        return buildSorts(sidecarScannerTemplate, layoutColumnIndexes).
               merge(getFiltersForIndexes(sidecarScannerTemplate, layoutColumnIndexes)).merge(buildFieldConfigs(layoutColumnIndexes));
    }

    public boolean isReady() {
        // Reading the cache loads it if needed, so the first readiness check may start the fetch.
        return getResponseCache().isValid();
    }

    public boolean isNotReady() {
        boolean ready = isReady();

        return !ready;
    }

    /**
     * Copies each layout column's index and sorts the array ascending.
     */
    private static int[] layoutColumnIndexes(jcolumn.Columns columns) {
        int[] layoutColumnIndexes = new int[columns.size()];
        int counter = 0;

        Iterator iterator = columns.iterator();

        while(iterator.hasNext()) {
            jcolumn.Column column = (jcolumn.Column) iterator.next();
            layoutColumnIndexes[counter++] = column.getIndex();
        }

        Arrays.sort(layoutColumnIndexes);

        return layoutColumnIndexes;
    }

    /**
     * Keeps the column order and does not sort; callers that need binarySearch sort the array
     * themselves.
     */
    private static int[] columnIndexes(Columns columns) {
        int[] columnIndexes = new int[columns.size()];
        int counter = 0;

        for(Column column : columns) {
            columnIndexes[counter++] = column.getIndex();
        }

        return columnIndexes;
    }

    /**
     * Runs only when ready and the template has enabled layout columns. The steps are: prune the
     * applied sorts, rebuild the advanced filter, then bind the layout columns if the layout
     * exists. An absent layout returns after pruning and setting the filter, so those changes
     * still apply. getSorts must be non-null.
     */
    public void applyLayout(SidecarScannerTemplate sidecarScannerTemplate) {
        if(!isReady() || sidecarScannerTemplate.getLayoutColumns() == null || !sidecarScannerTemplate.isLayoutEnabled())
            return;

        FilterMap filtersAndSorts = buildFiltersAndSorts(sidecarScannerTemplate, sidecarScannerTemplate.getLayoutColumns());
        ScannerSortList ssList = sidecarScannerTemplate.getSorts();

        // drop applied sorts that are no longer offered for their column
        if(!ssList.isEmpty()) {
            ScannerSortList forRemoval = new ScannerSortList();

            for(ScannerSort ssListItem : ssList) {
                // The sorts now offered for the applied sort's column, as built from the layout
                // columns.
                ScannerSortList sorts = filtersAndSorts.getSorts(ssListItem.getColumnIndex());

                if(!sorts.contains(ssListItem)) {
                    forRemoval.add(ssListItem);
                }
            }

            // Removal happens after the loop so the list is not modified while it is being
            // iterated.
            ssList.removeAll(forRemoval);
        }

        sidecarScannerTemplate.setAdvancedFilter(buildAdvancedFilter(sidecarScannerTemplate));

        LayoutMgr layoutMgr = SidecarScannerManager.getLayoutMgr();

        if(!layoutMgr.hasLayout(sidecarScannerTemplate.getLayoutId(), sidecarScannerTemplate.isAlternateLayout()))
            return;

        Layout layout = SidecarScannerManager.getLayoutMgr().
                                   getLayout(sidecarScannerTemplate.getLayoutId(), sidecarScannerTemplate.isAlternateLayout());

        LayoutBinder.bind(sidecarScannerTemplate.getLayoutColumns(), layout);
    }

    /**
     * Keeps only criteria that some enabled filter handles, plus industryLike and stkTypes, which
     * are always kept. It edits the template criteria's own advanced filter and returns that same
     * object. Example: data {price, volume, industryLike}, where enabled filters cover only price,
     * lose volume.
     */
    public AdvancedFilter buildAdvancedFilter(SidecarScannerTemplate sidecarScannerTemplate) {
        AdvancedFilter advancedF = sidecarScannerTemplate.getCriteria().getAdvancedFilter();
        FilterList filterList = getEnabledFilters(sidecarScannerTemplate);
        Set filterL = new HashSet();

        for(Object filter : filterList) {
            // The null is cast so the overload taking a ScanParameterResponse is chosen.
            filterL.addAll(((AbstractFilter) filter).getFieldNames((ScanParameterResponse) null));
        }

        filterL.add("industryLike");
        filterL.add("stkTypes");

        // Names are gathered first and removed after the loop, so the filter data is not modified
        // while it is iterated.
        List fdList = new ArrayList();
        Iterator filterData = advancedF.getFilterData().iterator();

        while(filterData.hasNext()) {
            FilterData filterDat = (FilterData) filterData.next();

            if(!filterL.contains(filterDat.getName())) {
                fdList.add(filterDat.getName());
            }
        }

        // remove criteria that no enabled filter handles
        for(Object removeIf : fdList) {
            advancedF.removeFilter((String) removeIf);
        }

        return advancedF;
    }

    /**
     * Identical to buildAdvancedFilter, including its change to the template's criteria.
     */
    public AdvancedFilter getAdvancedFilter(SidecarScannerTemplate sidecarScannerTemplate) {
        return buildAdvancedFilter(sidecarScannerTemplate);
    }

    /**
     * Returns the codes of the resolvable locations that the template selected, in asList order.
     * The template's location codes must be non-null.
     */
    public ArString getSymbols(SidecarScannerTemplate sidecarScannerTemplate) {
        ArString appendTo = new ArString();
        LocationSet locationSet = getLocationsFor(sidecarScannerTemplate.getInstrumentCodes());

        for(Location location : locationSet.asList()) {
            boolean contains = sidecarScannerTemplate.getLocationCodes().contains(location.getCode());

            if(contains) {
                appendTo.add(location.getCode());
            }
        }

        return appendTo;
    }

    /**
     * When ready and customizable, it works on columns.copy(). Each scan type from getScanTypes
     * appends a sort to the column of its sort field, and columns without that index are skipped.
     * Otherwise the template's columns are returned as they are.
     */
    public Columns getColumns(SidecarScannerTemplate sidecarScannerTemplate) {
        Columns columns = sidecarScannerTemplate.getColumns();

        if(isNotReady()) {
            return columns;
        }

        if(!columns.isCustomizable())
            return columns;

        Columns copied = columns.copy();

        for(ScanType scanType : getScanTypes(sidecarScannerTemplate)) {
            Column byLayoutColIndex = copied.getByIndex(scanType.getSortField().getColumnIndex());

            if(byLayoutColIndex == null)
                continue;

            ScannerSortList obj = byLayoutColIndex.getSorts();

            if(obj == null)
                obj = new ScannerSortList();

            obj.add(new ScannerSort(scanType.getSortField().getColumnIndex(), scanType.getSortField().getDirection(), scanType.getCode()));
            byLayoutColIndex.setSorts(obj);
        }

        // Column index 99 has its sorts replaced by a single ascending sort from the known sort
        // list, when one exists.
        if(columns.isCustomizable() && columns.containsIndex(99)) {
            ScannerSort sort = getResponseCache().getSortList().findByOrder(99).findByType(SortType.ASC);
            if(sort != null) {
                Column byLayoutIndex = copied.getByIndex(99);
                ScannerSortList sList = new ScannerSortList();
                sList.add(sort);
                byLayoutIndex.setSorts(sList);
            }
        }

        return copied;
    }

    /**
     * Same as getColumns, but only the column 99 adjustment is applied; no scan-type sorts are
     * added.
     */
    public Columns getSortedColumns(SidecarScannerTemplate sidecarScannerTemplate) {
        Columns columns = sidecarScannerTemplate.getColumns();

        if(isNotReady())
            return columns;

        if(!columns.isCustomizable())
            return columns;

        Columns copied = columns.copy();

        if(copied.containsIndex(99)) {
            ScannerSort sort = getResponseCache().getSortList().findByOrder(99).findByType(SortType.ASC);
            if(sort != null) {
                Column byLayoutIndex = copied.getByIndex(99);
                ScannerSortList sList = new ScannerSortList();
                sList.add(sort);
                byLayoutIndex.setSorts(sList);
            }
        }

        return copied;
    }

    /**
     * Looks the index up in the holder's instrument-name map.
     */
    public String getColumnName(int columnIndex) {
        return ResponseHolder.getInstrumentNamesOf(getResponseCache()).get(columnIndex);
    }

    public FieldConfiguration getFieldConfiguration(int code) {
        return getResponseCache().getFieldsConfig().getByIndex(code);
    }

    /**
     * Always fetches a fresh response, replacing any cached one.
     */
    static void initialize(SidecarScannerRegistry sidecarScannerRegistry) {
        sidecarScannerRegistry.initResponse();
    }

    /**
     * Installs the empty-response holder; see the responseCache field for why this is not reloaded
     * lazily.
     */
    static void reset(SidecarScannerRegistry sidecarScannerRegistry) {
        sidecarScannerRegistry.resetResponse();
    }
}
