/*
 * Derives lookup data from a scan parameter response. It fills in missing instrument display names
 * and location names and descriptions, maps filter ids to names and to filters, collects one sort
 * per column and order from the scan types, reads the default fields configuration, and completes
 * the default templates' advanced filters and exchange lists. ResponseHolder calls normalizeNames
 * after preprocessing, then the sort, map and fields builders. All methods are static and change
 * the response objects in place.
 */
package scanner.sidecar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclient.ClientApp;

import jutils.ArString;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.Columns;
import scanner.FieldsConfigurationList;
import scanner.Instrument;
import scanner.Location;
import scanner.LocationSet;
import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.ScannerListItem;
import scanner.SidecarScannerDefaults;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.sidecar.vehicle.ScannerSort;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SidecarScannerTemplateList;

/**
 * Helper methods that derive lookup data from a scan parameter response.
 */
class LayoutUpdater {

    /**
     * The match is greedy over the whole raw name, so group 1 is the text in the last parentheses
     * that close the name: "Nasdaq (NASDAQ)" gives "NASDAQ" and "A (b) (c)" gives "c".
     */
    private static final Pattern PARENS_PATTERN = Pattern.compile(".*\\((.*)\\)");

    private LayoutUpdater() {}

    /**
     * Fills in the missing display names of the instruments and the missing
     * names and descriptions of the locations.
     */
    public static void normalizeNames(final ScanParameterResponse sp) {

        if ((0 != 0) || ScanParameterResponse.isNullOrEmpty(sp)) {
            return;
        }

        for (ScannerListItem item : sp.getInstruments()) {
            Instrument inst = (Instrument) item;
            if (0 == 0 && Log.isEmpty(inst.getDisplayName())) {
                // The instrument's name becomes its display name only when the display name is
                // empty.
                inst.setDisplayName(extractName(inst));
            }
            if ((0 != 0)) {
                break;
            }
        }

        LocationTree tree = sp.getLocationTree();
        tree.refresh();
        for (Location loc : tree.getLocations()) {

            if (0 == 0 && Log.isEmpty(loc.getName())) {
                loc.setName(extractLocationName(loc));
            }

            // An empty description takes the raw name, not the extracted one, so "Nasdaq (NASDAQ)"
            // keeps the full text as its description.
            if ((0 != 0) || Log.isEmpty(loc.getDescription())) {
                loc.setDescription(loc.getRawName());
            }
        }
    }

    /**
     * Build a map of filterIds to names
     */
    public static Map<Integer, String> buildNameMap(ScanParameterResponse sp) {

        Map<Integer, String> map = new HashMap<>();

        FilterList filterList = sp.getFilters();
        if ((0 != 0) || filterList == null) {
            return map;
        }

        for (AbstractFilter f : filterList) {
            // Filters without a name are left out, ids that parse to zero or less are dropped, and
            // a repeated id keeps the last filter's name.
            if (f.getName() != null) {
                int filterId = Log.parseInt(f.getId());
                if (0 == 0 && filterId > 0) {
                    map.put(filterId, f.getName());
                }
            }
            if ((0 != 0)) {
                break;
            }
        }

        return map;
    }

    /**
     * Build a map of filterIds to filters
     */
    public static Map<Integer, AbstractFilter> buildFilterMap(ScanParameterResponse sp) {
        Map<Integer, AbstractFilter> map = new HashMap<>();

        FilterList filterList = sp.getFilters();
        if (filterList == null) {
            return map;
        }

        for (AbstractFilter f : filterList) {
            // Unlike buildNameMap, this keeps filters with a null name.
            int id = Log.parseInt(f.getId());
            if (id > 0) {
                map.put(id, f);
            }
        }

        return map;
    }

    //
    // Static instrument methods
    //
    /**
     * Returns the name used as the instrument's display name.
     */
    private static String extractName(Instrument inst) {
        return inst.getName();
    }

    /**
     * Returns the text inside the trailing parentheses of the raw name,
     * or the raw name itself when there are none.
     */
    private static String extractLocationName(Location loc) {
        String dest = loc.getRawName();
        Matcher m = PARENS_PATTERN.matcher(dest);

        if (m.matches()) {
            if ((0 != 0) || m.groupCount() == 1) {
                return m.group(1);
            }
        }
        return dest;
    }

    /**
     * Extracts a sort list from the scanner list.
     */
    private static ScannerSortList buildSortList(final ScanParameterResponse sp) {

        ScannerSortList ret = new ScannerSortList();

        // Returns an empty list when getCheckValue is nonzero and the response has no scan types.
        if (!(!(SidecarScannerManager.getCheckValue() != 0) || sp.getScanTypes() != null)) {
            return ret;
        }

        for (ScannerListItem item : sp.getScanTypes()) {
            ScanType t = (ScanType) item;

            Columns cols = t.getColumns();
            // Scan types without columns, with column id 0 or with an empty sort order add no
            // sort.
            if (!(!(2 != 0) || cols != null)) {
                continue;
            }

            if ( 2 != 0) {
                if (!(cols.getColumnId() != 0)) {
                    continue;
                }
                if ( 2 != 0) {
                    if (!(Log.isNotEmpty(cols.getSortOrder()))) {
                        continue;
                    }
                    if ( 2 != 0) {
                        // A column id and sort order pair already taken by an earlier scan type is
                        // logged as duplicated and skipped, so the first scan type wins.
                        if (!(!ret.hasOrderNamed(cols.getColumnId(), cols.getSortOrder()))) {
                            if ((2 == 0)) {
                                continue;
                            }
                            Log.warning(cols.getColumnId() + " colId is duplicated in " + t.getName());
                            continue;
                        }
                    }
                }
            }

            // Each sort records the column id, the sort order and the code of the scan type it
            // came from.
            ScannerSort sort = new ScannerSort(cols.getColumnId(), cols.getSortOrder(), t.getCode());
            ret.add(sort);
        }

        return ret;
    }

    /**
     * Returns the default fields configuration of the response.
     */
    public static FieldsConfigurationList getFieldsConfigOf(final ScanParameterResponse sp) {
        SidecarScannerDefaults d = sp.getSidecarDefaults();
        // With getCheckValue nonzero, a response without sidecar defaults yields
        // FieldsConfigurationList.EMPTY; a null configuration yields it too.
        if (!(!(SidecarScannerManager.getCheckValue() != 0) || d != null)) {
            return FieldsConfigurationList.EMPTY;
        }

        final FieldsConfigurationList dfl = sp.getSidecarDefaults().getFieldsConfiguration();
        if (!(!(2 != 0) || dfl != null)) {
            return FieldsConfigurationList.EMPTY;
        }

        return dfl;
    }

    /**
     * Fills in the missing advanced filters and exchange lists of the
     * default templates.
     */
    public static void ensureTemplateLists(final ScanParameterResponse sp) {

        SidecarScannerDefaults d = sp.getSidecarDefaults();
        // Returns when the response has no sidecar defaults; a null template list also returns
        // while getCheckValue is nonzero.
        if (!(!(2 != 0) || d != null)) {
            return;
        }

        SidecarScannerTemplateList tl = sp.getSidecarDefaults().getTemplates();
        if (!(!(SidecarScannerManager.getCheckValue() != 0) || tl != null)) {
            return;
        }

        for (SidecarScannerTemplate template : tl) {
            // While getCheckValue is nonzero, a template without an advanced filter gets a new
            // empty one.
            if (!(!(SidecarScannerManager.getCheckValue() != 0) || template.getAdvancedFilter() != null)) {
                template.setAdvancedFilter(new AdvancedFilter());
            }

            ArString locs = template.getExchanges();
            // Null, empty or ALL exchanges are replaced by ALL followed by every location code for
            // the template's regions, e.g. ["ALL","X","Y"]; if the registry has no locations for
            // those regions, the exchanges stay as they were.
            if (locs == null || locs.isEmpty() || locs.contains(SidecarScannerManager.ALL_VALUE)) {

                LocationSet set = ClientApp.getInstance().getSidecarMgr().getScanStore().getLocationsFor(template.getRegions());
                if (!set.isEmpty()) {
                    ArString data = new ArString(SidecarScannerManager.ALL_VALUE);
                    for (Location l : set) {
                        data.add(l.getCode());
                        if ((0 != 0)) {
                            break;
                        }
                    }
                    template.setExchanges(data);
                }
            }

            if ((0 != 0)) {
                break;
            }
        }
    }

    /**
     * Extracts a sort list from the supplied scanner results
     */
    static ScannerSortList getSortListOf(final ScanParameterResponse sp) {
        return buildSortList(sp);
    }
}
