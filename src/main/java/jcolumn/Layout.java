package jcolumn;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import feature.configure.data_holders.layout.CallMirrorsPutColumnOptions;

import jclient.ClientApp;

import torlerel.TorleRelBase;

import twslaunch.jutils.MessageWriter;

import veldaren.frozentable.FrozenTableLocation;
import veldaren.table.sparse.LayoutOrientation;

/**
 * A named arrangement of columns: the market data row (ticker columns), the order row (order
 * columns), the frozen columns, the colors and the mirroring options of a table. Observers are
 * told whenever the layout is modified or refreshed.
 */
public class Layout {

    /** Where a layout is offered. */
    public enum LayoutDisplayLocation {
        LOC_DEFAULT,
        LOC_SCANNER
    }

    /** Values that the columns of a layout share, by column id. */
    public static class ColumnValues {
        private final Map<Integer, Object> values = new HashMap<Integer, Object>();

        public Object get(int columnId) {
            return values.get(columnId);
        }

        public void set(int columnId, Object value) {
            values.put(columnId, value);
        }
    }

    /** The ticks a layout's columns ask the market data feed for. */
    public static class TickSettings {
        private TorleRelBase[] pmTickTags = new TorleRelBase[0];

        /** The ticks of the price management columns. */
        public TorleRelBase[] pmTickTags() {
            return pmTickTags;
        }

        public void setPmTickTags(TorleRelBase[] tags) {
            this.pmTickTags = tags == null ? new TorleRelBase[0] : tags;
        }
    }

    /** Settings that a layout's columns read. */
    public static class Settings {
        private final TickSettings tickSettings = new TickSettings();

        public TickSettings getTickSettings() {
            return tickSettings;
        }
    }

    /** Numbered switches of a layout's display, such as which summary rows it shows. */
    public static class Flags {
        private final java.util.BitSet bits = new java.util.BitSet();

        public boolean isSet(int flag) {
            return bits.get(flag);
        }

        public void set(int flag, boolean on) {
            bits.set(flag, on);
        }
    }

    /** Observable that tells changes whenever asked to. */
    private static class ChangeSource extends Observable {
        void fire(Object what) {
            setChanged();
            notifyObservers(what);
        }
    }

    private String name;
    private LayoutConstants type;
    private LayoutDisplayLocation displayLocation = LayoutDisplayLocation.LOC_DEFAULT;
    private LayoutOrientation orientation;
    private TickerColumns tickerColumns = new TickerColumns();
    private OrderColumns orderColumns = new OrderColumns();
    private final ColumnValues columnValues = new ColumnValues();
    private final Settings settings = new Settings();

    private int leftFreezeColumnId = -1;
    private int rightFreezeColumnId = -1;
    private FrozenTableLocation leftFrozen = FrozenTableLocation.NONE;
    private FrozenTableLocation rightFrozen = FrozenTableLocation.NONE;

    private Color textColor = Color.WHITE;
    private Color altTextColor = Color.LIGHT_GRAY;
    private Color upColor = new Color(0, 200, 0);
    private Color downColor = new Color(230, 0, 0);
    private Color unchangedColor = Color.WHITE;
    private Color highlightColor = Color.YELLOW;
    private Color backgroundColor = Color.BLACK;
    private Color foregroundColor = Color.WHITE;

    private boolean mirrorPuts;
    private CallMirrorsPutColumnOptions mirrorPutsOption;
    private boolean askMirrorsBid;
    private boolean choiceHidden;
    private boolean mirrored;
    private boolean enabled = true;
    private boolean displayed;
    private boolean shared;
    private boolean locked;
    private boolean autoScroll = true;
    private boolean modified;
    private transient boolean pendingChanges;
    private boolean compact;
    private boolean upperCaseHeaders;
    private boolean alternateTitles;
    private boolean complete;
    private boolean mandatory;
    private String title;
    private final Flags flags = new Flags();
    private int version;

    private transient Layout secondaryLayout;
    private transient ClientApp app;
    private final transient ChangeSource changes = new ChangeSource();

    public Layout(String name) {
        this.name = name;
    }

    /** A layout as the settings reader makes it, before it reads the layout's fields. */
    private Layout() {
        this(null);
    }

    /** A layout of the given kind, holding the given ticker and order columns. */
    Layout(String name, LayoutConstants type, int[] tickerIds, int[] orderIds) {
        this(name);
        this.type = type;
        tickerColumns.addColumns(tickerIds, true);
        orderColumns.addColumns(orderIds, true);
    }

    /** True when a column needs its whole row loaded before it can show a value. */
    public static boolean needsRowLoad(Column column) {
        return column != null && (column.getType() == ColumnDefaults.SIZE || column.getType() == ColumnDefaults.PRICE);
    }

    // ---- lifecycle -----------------------------------------------------------------------

    /** Binds the layout and all its columns to the application. */
    public void initialize(ClientApp app) {
        this.app = app;
        for (Column column : tickerColumns) {
            column.initialize(app, this, column.getId());
        }
        for (Column column : orderColumns) {
            column.initialize(app, this, column.getId());
        }
    }

    public void setApp(ClientApp app) {
        initialize(app);
    }

    public void init(ClientApp app) {
        initialize(app);
    }

    public void setClient(ClientApp app) {
        initialize(app);
    }

    public ClientApp getApp() {
        return app;
    }

    /** Marks the layout as fully built and tells the observers. */
    public void complete() {
        complete = true;
        changes.fire(this);
    }

    public boolean isComplete() {
        return complete;
    }

    public void refresh() {
        changes.fire(this);
    }

    /** Stores the current state as the saved one: the layout is no longer modified. */
    public void save() {
        modified = false;
        pendingChanges = false;
        changes.fire(this);
    }

    /**
     * Stores the width of the visible column at the view index; the change is kept pending (no
     * observer is told) until commit.
     */
    public void setColumnWidth(Object table, int viewIndex, int width) {
        TickerColumns columns = getTickerColumns();
        if (columns == null || viewIndex < 0 || viewIndex >= columns.size() || width <= 0) {
            return;
        }
        Column column = columns.get(viewIndex);
        if (column != null && column.getWidth() != width) {
            column.setWidth(width);
            pendingChanges = true;
        }
    }

    /** Publishes the changes stored since the last commit: the layout becomes modified. */
    public void commit() {
        if (pendingChanges) {
            pendingChanges = false;
            setModified(true);
        }
    }

    public void attachObserver(Observer observer) {
        changes.addObserver(observer);
    }

    public void detachObserver(Observer observer) {
        changes.deleteObserver(observer);
    }

    // ---- identity ------------------------------------------------------------------------

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setModified(true);
    }

    /** How the layout's columns can be frozen. */
    public LayoutType getType() {
        return getDescriptor().getType();
    }

    public LayoutConstants getLayoutType() {
        return type;
    }

    /** The kind of layout this one was built from. */
    public LayoutConstants getDescriptor() {
        return type != null ? type : LayoutConstants.CUSTOM;
    }

    /** The saved form this layout was made from: its kind's default layout. */
    public Layout getStore() {
        return getDescriptor().getDefault();
    }

    /** A new layout with the columns and settings of this one. */
    public Layout createLayout() {
        return copy();
    }

    public Flags flags() {
        return flags;
    }

    /** A mandatory layout is always offered and cannot be removed. */
    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    /** The title shown for the layout; its name when it has none. */
    public String getTitle() {
        return title != null ? title : name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LayoutDisplayLocation getDisplayLocation() {
        return displayLocation;
    }

    public void setDisplayLocation(LayoutDisplayLocation location) {
        this.displayLocation = location;
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void disable() {
        enabled = false;
        setModified(true);
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Whether a table with this layout scrolls to a column it reveals. */
    public boolean autoScrolls() {
        return autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public boolean isModified() {
        return modified;
    }

    /** Marks the layout modified; each modification raises the version and tells the observers. */
    public void setModified(boolean modified) {
        this.modified = modified;
        if (modified) {
            version++;
            changes.fire(this);
        }
    }

    // ---- columns -------------------------------------------------------------------------

    public TickerColumns getTickerColumns() {
        return tickerColumns;
    }

    public TickerColumns tickerColumns() {
        return tickerColumns;
    }

    public TickerColumns columns() {
        return tickerColumns;
    }

    public TickerColumns marketDataRow() {
        return tickerColumns;
    }

    public TickerColumns getPrimaryColumns() {
        return tickerColumns;
    }

    public TickerColumns getColumnSet() {
        return tickerColumns;
    }

    public TickerColumns getVisibleColumns() {
        return tickerColumns;
    }

    public OrderColumns getOrderColumns() {
        return orderColumns;
    }

    public OrderColumns orderRow() {
        return orderColumns;
    }

    public OrderColumns getColumns() {
        return orderColumns;
    }

    public OrderColumns getSecondaryColumns() {
        return orderColumns;
    }

    public OrderColumns getItems() {
        return orderColumns;
    }

    /** Every column of the layout: the ticker row, then the order row. */
    public Columns getAllColumns() {
        Columns all = new Columns();
        all.addAll(tickerColumns);
        all.addAll(orderColumns);
        return all;
    }

    /** The layout of a second table shown with this one, or null. */
    public Layout getSecondaryLayout() {
        return secondaryLayout;
    }

    public void setSecondaryLayout(Layout layout) {
        this.secondaryLayout = layout;
    }

    /** Every column the layout's kind offers, shown or not. */
    public Columns getAvailableColumns() {
        Columns available = getDescriptor().getAvailableColumns();
        available.appendAll(tickerColumns);
        available.appendAll(orderColumns);
        return available;
    }

    /** The ids of the shown columns, market data first. */
    public int[] getColumnKeys() {
        int[] ticker = tickerColumns.ids();
        int[] order = orderColumns.ids();
        int[] keys = new int[ticker.length + order.length];
        System.arraycopy(ticker, 0, keys, 0, ticker.length);
        System.arraycopy(order, 0, keys, ticker.length, order.length);
        return keys;
    }

    public Settings getSettings() {
        return settings;
    }

    public ColumnValues getColumnValues() {
        return columnValues;
    }

    /** The column with the given id in either row, or null. */
    public Column findColumn(int id) {
        Column column = tickerColumns.findById(id);
        return column != null ? column : orderColumns.findById(id);
    }

    /** This layout's own column of the same id as the given one, or null. */
    public Column findColumn(Column column) {
        return column == null ? null : findColumn(column.getId());
    }

    public Column getColumn(int id) {
        return findColumn(id);
    }

    public Column lookupColumn(int key) {
        return findColumn(key);
    }

    public boolean hasColumn(int id) {
        return findColumn(id) != null;
    }

    public void hideColumn(int id) {
        tickerColumns.setVisible(id, false);
        orderColumns.setVisible(id, false);
        setModified(true);
    }

    public boolean supportsMarketDataColumn(int id) {
        return getDescriptor().supportsMarketDataColumn(id);
    }

    public boolean supportsOrderColumn(int id) {
        return getDescriptor().supportsOrderColumn(id);
    }

    public boolean containsMarketDataColumn(int id) {
        return tickerColumns.containsId(id);
    }

    public boolean containsOrderColumn(int id) {
        return orderColumns.containsId(id);
    }

    public void useCompactColumns() {
        compact = true;
    }

    public boolean isCompact() {
        return compact;
    }

    public boolean usesUpperCaseHeaders() {
        return upperCaseHeaders;
    }

    public void setUpperCaseHeaders(boolean upperCase) {
        this.upperCaseHeaders = upperCase;
    }

    /** True when columns show their alternate, shorter titles. */
    public boolean useAlternateTitle() {
        return alternateTitles;
    }

    public void setAlternateTitle(boolean alternate) {
        this.alternateTitles = alternate;
    }

    // ---- frozen columns and orientation --------------------------------------------------

    public int getLeftFreezeColumnId() {
        return leftFreezeColumnId;
    }

    public void setLeftFreezeColumnId(int id) {
        this.leftFreezeColumnId = id;
    }

    public int getRightFreezeColumnId() {
        return rightFreezeColumnId;
    }

    public void setRightFreezeColumnId(int id) {
        this.rightFreezeColumnId = id;
    }

    public FrozenTableLocation getLeftFrozen() {
        return leftFrozen;
    }

    public void setLeftFrozen(FrozenTableLocation location) {
        this.leftFrozen = location;
    }

    public FrozenTableLocation getRightFrozen() {
        return rightFrozen;
    }

    public void setRightFrozen(FrozenTableLocation location) {
        this.rightFrozen = location;
    }

    public LayoutOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LayoutOrientation orientation) {
        this.orientation = orientation;
        setModified(true);
    }

    // ---- mirroring -----------------------------------------------------------------------

    public boolean isMirrorPuts() {
        return mirrorPuts;
    }

    public void setMirrorPuts(boolean mirrorPuts) {
        this.mirrorPuts = mirrorPuts;
    }

    public CallMirrorsPutColumnOptions getMirrorPutsOption() {
        return mirrorPutsOption;
    }

    public void setMirrorPutsOption(CallMirrorsPutColumnOptions option) {
        this.mirrorPutsOption = option;
    }

    public boolean isAskMirrorsBid() {
        return askMirrorsBid;
    }

    public void setAskMirrorsBid(boolean mirrors) {
        this.askMirrorsBid = mirrors;
    }

    public boolean isChoiceHidden() {
        return choiceHidden;
    }

    public void setChoiceHidden(boolean hidden) {
        this.choiceHidden = hidden;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    // ---- colors --------------------------------------------------------------------------

    public Color getTextColor() {
        return textColor;
    }

    public Color getAltTextColor() {
        return altTextColor;
    }

    public Color getUpColor() {
        return upColor;
    }

    public Color getDownColor() {
        return downColor;
    }

    public Color getUnchangedColor() {
        return unchangedColor;
    }

    public Color getHighlightColor() {
        return highlightColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    public void setBackgroundColor(Color color) {
        this.backgroundColor = color;
    }

    public void setForegroundColor(Color color) {
        this.foregroundColor = color;
    }

    public Color tickUpColor() {
        return upColor;
    }

    public Color tickDownColor() {
        return downColor;
    }

    public Color tickNeutralColor() {
        return unchangedColor;
    }

    public Color tickDefaultColor() {
        return textColor;
    }

    // ---- copies --------------------------------------------------------------------------

    /** A copy of this layout with copies of its columns, bound to the same application. */
    public Layout copy() {
        Layout copy = new Layout(name);
        copy.copyFrom(this);
        return copy;
    }

    /** Takes over the columns and settings of the other layout; the name stays. */
    public void copyFrom(Layout other) {
        type = other.type;
        displayLocation = other.displayLocation;
        orientation = other.orientation;
        tickerColumns = (TickerColumns) other.tickerColumns.copy();
        orderColumns = (OrderColumns) other.orderColumns.copy();
        leftFreezeColumnId = other.leftFreezeColumnId;
        rightFreezeColumnId = other.rightFreezeColumnId;
        leftFrozen = other.leftFrozen;
        rightFrozen = other.rightFrozen;
        textColor = other.textColor;
        altTextColor = other.altTextColor;
        upColor = other.upColor;
        downColor = other.downColor;
        unchangedColor = other.unchangedColor;
        highlightColor = other.highlightColor;
        backgroundColor = other.backgroundColor;
        foregroundColor = other.foregroundColor;
        mirrorPuts = other.mirrorPuts;
        mirrorPutsOption = other.mirrorPutsOption;
        askMirrorsBid = other.askMirrorsBid;
        choiceHidden = other.choiceHidden;
        mirrored = other.mirrored;
        enabled = other.enabled;
        compact = other.compact;
        upperCaseHeaders = other.upperCaseHeaders;
        alternateTitles = other.alternateTitles;
        autoScroll = other.autoScroll;
        title = other.title;
        flags.bits.clear();
        flags.bits.or(other.flags.bits);
        if (other.app != null) {
            initialize(other.app);
        }
    }

    public void dump(MessageWriter m) {
        m.write("Layout " + name + (enabled ? "" : " (disabled)") + ": ticker " + java.util.Arrays.toString(tickerColumns.ids())
                + ", order " + java.util.Arrays.toString(orderColumns.ids()));
    }

    @Override
    public String toString() {
        return name;
    }

    private String category;

    /** The group the layout is filed under (the layouts that restored desktop tabs create share one); null for none. */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** Updates what shows the layout after its columns changed. */
    public interface Updater {
        void update();
    }

    private transient Updater updater;

    /** What updates the tables of the layout after its columns changed; null for none. */
    public Updater getUpdater() {
        return updater;
    }

    public void setUpdater(Updater updater) {
        this.updater = updater;
    }

    /** The layout offers the columns of the set, in its order; an empty set keeps those it has. */
    public void setColumnSet(TickerColumns columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        tickerColumns = columns;
        version++;
        changes.fire(this);
    }
}
