/*
 * Central sidecar scanner service: it owns the template database, the scan registry, the listener
 * set, the gradient settings and the column set factory, and on construction it registers its scan
 * parameter listener with the client's scanner manager. Adding a listener triggers a parameter
 * request while the registry is not ready; notifyListeners later posts NotifyListenersTask, which
 * calls each listener back. buildScannerContent turns a template into one or two scanner contents
 * over the registry's response, and showMosaicScanner creates the mosaic scanner sidecar on a
 * panel's window and applies a template to it. A static flag drives getCheckValue, which several
 * guards in this package test.
 */
package scanner.sidecar;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ClientApp;

import belvalio.ScannerContent;

import veldaren.ToolTipHandler;
import veldaren.sidecar.SidecarType;

import jutils.ArString;
import jutils.Log;

import scanner.Column;
import scanner.Instrument;
import scanner.Location;
import scanner.LocationSet;
import scanner.LocationTree;
import scanner.MetricReqList;
import scanner.ScanParametersListener;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.ScanType;
import scanner.sidecar.gradient.GradientSettings;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.ZippyType;
import scanner.sidecar.vehicle.SidecarScannerView;

import trader.tab.TabEvent;
import trader.tab.Tabable;

public class SidecarScannerManager {
    private final ScanParametersListener sidecarListener;
    private final SidecarScannerTemplateDatabase sidecarSettings;
    private final SidecarScannerRegistry scanStore;
    private final Set<BacktestingListener> listeners;
    private final GradientSettings gradientSettings;
    private static int initFlag;

    {
        // The instance initialiser runs before the constructor body, so sidecarListener exists
        // when the constructor registers it; the listener receives this manager.
        sidecarListener = new MosaicScanParameterListener(SidecarScannerManager.this);
        sidecarSettings = new SidecarScannerTemplateDatabase();
        scanStore = new SidecarScannerRegistry();
        listeners = new HashSet<>();
        gradientSettings = new GradientSettings();
    }

    // Scanner Specific
    public static final String STK_TYPE = "STK";
    public static final String STK_SEC_TYPE = "STK";
    public static final String ALL_VALUE = "ALL";

    public static final String STKTYPE_KEY = "STKTYPE";
    public static final String INDEX_COMPARISON_KEY = "INDEX_COMPARISON";
    public static final String SIC_KEY = "SIC";
    public static final String UNDER_CON_ID_KEY = "underConID";
    public static final String NATCOMB_KEY = "NATCOMB";

    private static final String COMBO_LATEST_TRADE = "COMBO_LATEST_TRADE";
    private static final String COMBO_QUOTES = "COMBO_QUOTES";
    private static final String COMBO_ALL_TRADE_TIME_ASC = "COMBO_ALL_TRADE_TIME_ASC";

    public static final String COMPLEX_ORDERS = "Complex Orders";
    public static final String COMPLEX_TRADES = "Complex Trades";
    public static final String COMPLEX_ORDERS_AND_TRADES = "Complex Orders and Trades";

    public static final String NATCOMB_OPT_PSE = "NATCOMB.OPT.PSE";
    public static final String NATCOMB_OPT_PHLX = "NATCOMB.OPT.PHLX";
    public static final String NATCOMB_OPT_ISE = "NATCOMB.OPT.ISE";
    public static final String NATCOMB_OPT_CBOE = "NATCOMB.OPT.CBOE";
    public static final String NATCOMB_OPT_AMEX = "NATCOMB.OPT.AMEX";
    public static final String NATCOMB_OPT_US = "NATCOMB.OPT.US";
    public static final String NATCOMB_GLOBEX = "NATCOMB.GLOBEX";

    /**
     * getTemplateDatabase, getTemplateStore and getTemplates all return the same database.
     */
    public SidecarScannerTemplateDatabase getTemplateDatabase() {
        return sidecarSettings;
    }

    public SidecarScannerTemplateDatabase getTemplateStore() {
        return sidecarSettings;
    }

    public SidecarScannerTemplateDatabase getTemplates() {
        return sidecarSettings;
    }

    /**
     * The layout manager comes from the client settings' scanner settings, not from this manager.
     */
    public static LayoutMgr getLayoutMgr() {
        return getLayoutManager();
    }

    public SidecarScannerContent createContent(SidecarScannerTemplate template) {
        return buildScannerContent(template);
    }

    public void applyTemplate(TabEvent evt, SidecarScannerWintab panel, SidecarScannerTemplate template) {
        showMosaicScanner(evt, panel, template);
    }

    private final ColumnSetFactory columnSetFactory = new ColumnSetFactory();

    /** Makes the columns that the layouts of the sidecar scanner's pages offer. */
    public ColumnSetFactory getColumnSetFactory() {
        return columnSetFactory;
    }

    public SidecarScannerRegistry getScanStore() {
        return scanStore;
    }

    public GradientSettings getGradientSettings() {
        return gradientSettings;
    }

    private static ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    private static LayoutMgr getLayoutManager() {
        return getClientApp().getSettings().getScannerSettings().getLayoutMgr();
    }

    static {
        if (SidecarScannerManager.getInitFlag() != 0) {
            SidecarScannerManager.setInitFlag(99);
        }
    }

    public SidecarScannerManager() {
        // Registered under the key "SidecarMgr" with the client's scanner manager.
        getClientApp().getScannerManager().put("SidecarMgr", sidecarListener);
    }

    public void addListener(BacktestingListener l) {
        listeners.add(l);
        // Adding a duplicate listener leaves the set unchanged but still requests parameters
        // again, in the MosaicScanner context, while the registry is not ready.
        if (getScanStore().isNotReady()) {
            ClientApp.getInstance().getScannerManager().requestParameters(ScanParametersContext.MosaicScanner, null);
        }
    }

    public void removeListener(BacktestingListener l) {
        listeners.remove(l);
    }

    /**
     * Creates the sidecar scanner content for the given template.
     */
    public SidecarScannerContent buildScannerContent(SidecarScannerTemplate template) {
        // With initFlag set to anything but zero, getCheckValue returns 0 and no content is built.
        if (SidecarScannerManager.getCheckValue() == 0) {
            return SidecarScannerContent.EMPTY;
        }

        // We can't do anything without this guy
        if (!this.isEnabled()) {
            return SidecarScannerContent.EMPTY;
        }

        // The instrument comes from the template's regions and the scan types from the template's
        // defaults. Types are checked first, so a bad template logs an error even when no
        // instrument is found.
        final Instrument inst = getScanStore().findInstrument(template.getRegions());
        final List<ScanType> types = getScanStore().getDefaultScanTypes(template);

        if (types.isEmpty()) {
            // bad settings?
            Log.error("Error: invalid template or parameter does not exist");
            return SidecarScannerContent.EMPTY;
        }
        if (inst == null) {
            return SidecarScannerContent.EMPTY;
        }

        ScannerContentList scannerList = new ScannerContentList();
        final ScanParameterResponse sp = getScanStore().getResponseHolder().getScanParams();

        if (ScanParameterResponse.isNullOrEmpty(sp)) {
            return SidecarScannerContent.EMPTY;
        }

        // Create locations tree used by scanner settings.
        final LocationTree tree = sp.getLocationTree().getSubtree(inst, inst.getLocationScope());
        tree.setAllSelected(false);
        tree.select(template.getExchanges(), null);
        final String treeKey = tree.toKey(null);

        // Only single-location templates key the content by one location from the tree; others use
        // the tree key.
        final Location location = template.usesSingleLocation() ? tree.findLocation(null, false) : null;

        // List of retained gradients
        MetricReqList gradients = new MetricReqList();
        // Gradient metrics come from gradient-capable columns and from the sort column, each added
        // only when the registry has a metric for that column id; the same list goes to both
        // contents.
        for (Column col : template.getColumns()) {
            boolean hasGradient = col.getColumnType().isGradientSupported();

            if (hasGradient) {
                String locations = this.getScanStore().getGradientMetric(col.getId());
                if (null != locations) {
                    gradients.add(locations);
                }
            }
        }

        if (template.getSortColumn() != null) {
            String locations = getScanStore().getGradientMetric(template.getSortColumn().getId());
            if (null != locations) {
                gradients.add(locations);
            }
        }

        // Create scanner object from template specific configuration.  There must be at least
        // one instance, no matter what.
        ScannerContent scannerContent = createContent(inst, treeKey, location);
        // The first scan type fills the first content, which takes the right chart divider
        // location.
        scannerContent.setScanType(types.get(0));
        scannerContent.setScanOptions(template.getScanOptions());
        scannerContent.setGradientMetrics(gradients);
        scannerContent.setDividerLocation(template.getRightChartDividerLocation());

        scannerList.add(scannerContent);

        // Create second instance when a second scan type exists
        int nTypes = types.size();
        // A second content uses the second scan type and the second chart divider; scan types
        // beyond the second are ignored.
        if ( nTypes > 1) {
            scannerContent = createContent(inst, treeKey, location);
            scannerContent.setScanType(types.get(1));
            scannerContent.setScanOptions(template.getScanOptions());
            scannerContent.setGradientMetrics(gradients);
            scannerContent.setDividerLocation(template.getSecondChartDividerLocation());
            scannerList.add(scannerContent);
        }

        // reverse content order (to flip the instances)
        if (template.isReversed()) {
            // Reversal happens after both contents are added, so a reversed template shows the
            // second scan type first.
            Collections.reverse(scannerList);
        }

        // Return the empty content when no instance was created
        return scannerList.size() > 0
                ? new SidecarScannerContent(template, scannerList) : SidecarScannerContent.EMPTY;
    }

    public void showMosaicScanner(TabEvent evt, SidecarScannerWintab panel, SidecarScannerTemplate template) {
        // A null template does nothing and creates no sidecar.
        if (null == template) {
            return;
        }
        // Create scanner control.
        SidecarPanelFactory factory = new SidecarPanelFactory(SidecarScannerManager.this, panel);

        Tabable handler = panel.getWindow();
        // The sidecar must be created on the panel's window before it is looked up, because the
        // template is applied through its controller, cast to SidecarScannerView, with
        // ZippyType.FIELDS.
        factory.createSidecar(SidecarType.MOSAIC_SCANNER, evt, handler);

        // Select the scanner template
        ((SidecarScannerView)handler.getSidecar(SidecarType.MOSAIC_SCANNER).getController()).
                applyTemplate(template, ZippyType.FIELDS);
    }

    public static ToolTipHandler createLinkHandler(final String url) {
        return new LinkClickListener(url);
    }

    /**
     * Creates the scanner content for the instrument, keyed either by the
     * location tree key or by the single location.
     */
    private static ScannerContent createContent(Instrument inst, String treeKey, Location loc) {
        ScannerContent content = new ScannerContent();
        if (0 == 0) {
            // Without a single location, the content is keyed by the tree key; with one, it is
            // keyed by the location code, carries the location's details and is limited to 50
            // rows.
            if (loc == null) {
                content.setLocationKey(treeKey);
            } else {
                content.setRowLimit(50);
                content.setLocationKey(loc.getCode());
                content.setLocationDetails(loc.getDetails());
            }
        }
        content.setInstrument(inst);
        return content;
    }

    /**
     * Returns the locations of the instrument's location tree that match
     * the given codes.
     *
     * @return the matching locations or LocationSet.EMPTY
     */
    public LocationSet scanForInstrument(ArString inst, ArString mic) {
        // Returns LocationSet.EMPTY when the registry is not ready or finds no instrument for the
        // given codes; otherwise the instrument's subtree locations are copied and filtered by the
        // mic codes.
        SidecarScannerRegistry reg = getScanStore();
        if (reg.isNotReady()) {
            return LocationSet.EMPTY;
        }

        final Instrument scan = reg.findInstrument(inst);
        if (scan == null) {
            return LocationSet.EMPTY;
        }

        ScanParameterResponse resp
                = getScanStore().getResponseHolder().getScanParams();

        return resp.getLocationTree()
                .getSubtree(scan, scan.getLocationScope())
                .getLocations()
                .copy()
                .filter(mic);
    }

    private void notifyListeners() {
        Runnable task = new NotifyListenersTask(SidecarScannerManager.this);
        // Listeners are called later through Log.invokeLater, not inside the caller.
        Log.invokeLater(task);
    }

    /**
     * Checks the client app's manager, not this instance: it is true only when the app, its
     * sidecar manager and its scan store exist and the store reports ready.
     */
    public static boolean isEnabled() {
        // Determine if we are ready to proceed first
        return !(0 != 0
                || null == getClientApp()
                || null == getClientApp().getSidecarMgr()
                || null == getClientApp().getSidecarMgr().getScanStore()
                || !getClientApp().getSidecarMgr().getScanStore().isReady());
    }

    static SidecarScannerRegistry getScanStoreOf(SidecarScannerManager mgr) {
        return mgr.scanStore;
    }

    static void notifyListenersOf(SidecarScannerManager mgr) {
        mgr.notifyListeners();
    }

    /**
     * Returns the live set, not a copy.
     */
    static Set<BacktestingListener> getListenersOf(SidecarScannerManager mgr) {
        return mgr.listeners;
    }

    static ClientApp clientApp() {
        return getClientApp();
    }

    static LayoutMgr layoutManager() {
        return getLayoutManager();
    }

    //
    // Check numbers
    //
    public static void setInitFlag(int flag) {
        initFlag = flag;
    }

    public static int getInitFlag() {
        return initFlag;
    }

    public static int getCheckValue() {
        // Returns 28 while initFlag is zero, its initial value, and 0 once setInitFlag stores any
        // other number; for example, setInitFlag(99) makes it 0.
        return SidecarScannerManager.getInitFlag() == 0 ? 28 : 0;
    }
}
