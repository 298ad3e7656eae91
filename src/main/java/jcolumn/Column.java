package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import feature.configure.data_holders.layout.ColumnConfigPanel;
import feature.selector.ColumnSelector;

import jclient.ClientApp;
import jclient.Position;
import jclient.QuoteRow;

import jtable.basic.BranchFlags;
import jtable.basic.CellPainter;
import jtable.basic.TableContext;

import trader.common.tag.TagDescription;

/**
 * One column of a layout: its id, header, tooltip, width, alignment and colors, and the value it
 * shows for a row. Subclasses supply the value, the editor and the rendering; the base answers
 * with the plain text of the value.
 */
public class Column implements Cloneable, jtable.basic.IColumn,
        feature.configure.data_holders.layout.SortableItem<CompanyTickerModel> {

    /** Prototype of each column id, kept so that a column can be created again by id. */
    private static final Map<Integer, Column> PROTOTYPES = new HashMap<Integer, Column>();

    /** Runtime state handed in by ArLayout; null in a normal run. */
    private static String[] state;

    private int id;
    private ControlFlags categories;
    private double preciseWidth = 60;
    private int savedWidth;
    private int order = -1;
    private Color background;
    private Color foreground;
    private boolean customBackground;
    private boolean customForeground;
    private Object displayFormat;
    private Object displaySettings;
    private int options;
    private transient Columns owner;

    /** Width and alignment of the column; an alignment below 0 leaves the renderer's own. */
    protected int m_width = 60;
    protected int m_alignment = -1;

    /**
     * Header and tooltip texts. Column families set them under different names; the first one
     * set is shown (see getHeaderText and tooltipText).
     */
    protected String headerText;
    protected String m_headerText;
    protected String headerName;
    protected String m_header;
    protected String m_title;
    protected String title;
    protected String m_label;
    protected String m_name;
    /** The short header under the name the column families set it by (see getShortHeaderName). */
    protected String m_shortLabel;
    protected String tooltip;
    protected String toolTip;
    protected String m_toolTip;
    protected String m_tooltip;
    protected String tooltipText;
    /** A longer description of the column, for the column chooser. */
    protected String descriptionText;
    private String headerToolTip;
    private String shortHeader;
    private int headerAlignment = -1;
    private boolean mouseOver;
    private int cellState;

    /** The editor of the column's cells, or null when they are not edited. */
    protected TableCellEditor cellEditor;
    protected TableCellEditor m_editor;

    /** The layout the column is configured in. */
    protected transient Layout layout;
    protected transient Layout m_layout;

    public Column() {
        this(0, new ControlFlags(ColumnDefaults.DEFAULT));
    }

    public Column(int id, ControlFlags categories) {
        this.id = id;
        this.categories = categories;
        synchronized (PROTOTYPES) {
            if (id != 0 && getClass() != Column.class && !PROTOTYPES.containsKey(id)) {
                PROTOTYPES.put(id, this);
            }
        }
    }

    public Column(int id) {
        this(id, new ControlFlags(ColumnDefaults.DEFAULT));
    }

    public Column(int id, int fieldCode, CompanyTickerModel category) {
        this(id, category);
    }

    public Column(int id, CompanyTickerModel category) {
        this(id, new ControlFlags(category));
    }

    /** Returns a fresh copy of the first column built with the given id, or null. */
    static Column createById(int id) {
        Column prototype;
        synchronized (PROTOTYPES) {
            prototype = PROTOTYPES.get(id);
        }
        return prototype == null ? null : prototype.copy();
    }

    /**
     * Builds each column class of the column packages once, so that a layout knows every column by
     * its id (createById); the classes give their ids in their own constructors. The contract
     * column (99), whose class takes its id as an argument, is the required description column;
     * the last, bid and ask columns (7, 2, 4) take theirs as arguments too, and stand for their
     * ids even where a column of another kind (an option series column) was built with one first.
     */
    public static void registerColumns() {
        new ContractSingleDescColumn(99, 0);
        for (Column column : new Column[] {new LastPriceColumn(7, 4), new BidPriceColumn(2, 1, ColumnDefaults.DEFAULT),
                new AskPriceColumn(4, 2, ColumnDefaults.DEFAULT)}) {
            synchronized (PROTOTYPES) {
                PROTOTYPES.put(column.getId(), column);
            }
        }
        java.util.Set<String> names = new java.util.TreeSet<String>();
        try {
            for (java.net.URL url : java.util.Collections.list(Column.class.getClassLoader().getResources("jcolumn"))) {
                java.net.URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) {
                    try {
                        java.nio.file.FileSystems.newFileSystem(uri, java.util.Collections.<String, Object>emptyMap());
                    } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                        // opened before
                    }
                }
                java.nio.file.Path root = java.nio.file.Paths.get(uri).getParent();
                try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root.resolve("jcolumn"))) {
                    files.map(file -> root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), "."))
                            .filter(name -> name.endsWith(".class")).forEach(names::add);
                }
            }
        } catch (Exception e) {
            jutils.Log.error("The column classes are not found", e); // $NON-NLS-1$
        }
        for (String name : names) {
            build(name.substring(0, name.length() - ".class".length()));
        }
    }

    /** Builds a column class that needs no arguments; other classes are known once a table builds them. */
    private static void build(String className) {
        try {
            Class<?> type = Class.forName(className, false, Column.class.getClassLoader());
            if (Column.class.isAssignableFrom(type) && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                constructor.newInstance();
            }
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            // a column of arguments, or of a class that is not in the build
        }
    }

    /** A copy of this column with the same settings, attached to no layout. */
    protected Column copy() {
        try {
            Column c = (Column) super.clone();
            c.owner = null;
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- runtime state -------------------------------------------------------------------

    public static void setState(String[] flags) {
        state = flags;
    }

    public static String[] guardFlags() {
        return state;
    }

    public static String[] runtimeFlags() {
        return state;
    }

    public static String[] getFlags() {
        return state;
    }

    /** A row that carries data, as opposed to an empty or missing one. */
    public static boolean isDataRow(Position position) {
        return position != null && position.isDataRow();
    }

    public static void applyBackground(Component component, Color color) {
        if (component != null && color != null) {
            component.setBackground(color);
        }
    }

    public static void applyForeground(Component component, Color color) {
        if (component != null && color != null) {
            component.setForeground(color);
        }
    }

    // ---- configuration -------------------------------------------------------------------

    /** Binds the column to its layout; the application is the one running. */
    public void configure(ClientApp app, Layout layout, int id) {
        setLayout(layout);
        this.id = id;
    }

    public void init(ClientApp app, Layout layout, int id) {
        configure(app, layout, id);
    }

    /** Binds the column to its layout: through init, which the column families override, to configure. */
    public void initialize(ClientApp app, Layout layout, int id) {
        init(app, layout, id);
    }

    public void applyLayout(ClientApp app, Layout layout, int orientation) {
        setLayout(layout);
    }

    /** The running application, which all columns share. */
    public static ClientApp app() {
        return ClientApp.getInstance();
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        this.m_layout = layout;
    }

    /** Adds this column to the given set, leaving any set it was in. */
    public void attachTo(Columns columns) {
        if (owner != null && owner != columns) {
            owner.remove(this);
        }
        owner = columns;
        if (!columns.contains(this)) {
            columns.add(this);
        }
    }

    public ControlFlags getCategories() {
        return categories;
    }

    /** The option bits a column family gives its columns. */
    public int getOptionBits() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    /** The main category, under which the column chooser lists the column first; null for none. */
    @Override
    public CompanyTickerModel getGroup() {
        return categories == null || categories.size() == 0 ? null : categories.get(0);
    }

    /** Every category of the column; the column chooser lists it under each. */
    @Override
    public Iterable<CompanyTickerModel> getGroups() {
        List<CompanyTickerModel> groups = new java.util.ArrayList<CompanyTickerModel>();
        for (int i = 0; categories != null && i < categories.size(); i++) {
            groups.add(categories.get(i));
        }
        return groups;
    }

    /** A column without a category is listed only in the sorted list. */
    @Override
    public boolean isGroupable() {
        return getGroup() != null;
    }

    /** Columns show nothing beside their name in the column chooser. */
    @Override
    public String getValue() {
        return "";
    }

    // ---- identity ------------------------------------------------------------------------

    public int getId() {
        return id;
    }

    public int id() {
        return id;
    }

    public int columnId() {
        return id;
    }

    public int getColumnId() {
        return id;
    }

    public void setColumnId(int id) {
        this.id = id;
    }

    public int getKey() {
        return id;
    }

    /** The column's index among the scanner's columns, which is its id. */
    public int getIndex() {
        return id;
    }

    /** Position of the column in its set, or -1. */
    public int layoutIndex() {
        return owner == null ? -1 : owner.indexOf(this);
    }

    public int getType() {
        return categories == null || categories.size() == 0 ? 0 : categories.get(0).getType();
    }

    public String getTypeName() {
        return categories == null || categories.size() == 0 ? "" : categories.get(0).getName();
    }

    public TagDescription getTag() {
        return null;
    }

    public int[] getLinkedIds() {
        return new int[0];
    }

    public int[] getExcludedIds() {
        return new int[0];
    }

    public boolean isLinked() {
        return getLinkedIds().length > 0;
    }

    public boolean isRequired() {
        return false;
    }

    /** True while the column's layout is enabled, or always when it has none. */
    public boolean isInEnabledLayout() {
        return layout == null || layout.isEnabled();
    }

    public boolean isConfigurable() {
        return false;
    }

    public boolean isTableScoped() {
        return false;
    }

    public boolean isCompact() {
        return m_width < baseWidth();
    }

    public boolean hasColorSettings() {
        return true;
    }

    /** The feature the column belongs to (a FeatureKey); none by default. */
    public Object getSelector() {
        return null;
    }

    /**
     * Asks the column to be selected in the configuration panel. A column without a selector
     * is always accepted.
     */
    public boolean select(ColumnConfigPanel panel, ColumnSelector selector, Runnable done, List<String> pending) {
        if (done != null) {
            done.run();
        }
        return true;
    }

    // ---- header --------------------------------------------------------------------------

    public String getHeaderText() {
        String text = firstSet(headerText, m_headerText, headerName, m_header, m_title, title, m_label, m_name);
        if (text == null && getTag() != null) {
            return getTag().getText();
        }
        return text;
    }

    private static String firstSet(String... texts) {
        for (String text : texts) {
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    public void setHeaderText(String text) {
        this.headerText = text;
    }

    public void setHeader(String text) {
        setHeaderText(text);
    }

    public void setHeaderName(String text) {
        this.headerName = text;
    }

    public void setTitle(String text) {
        this.title = text;
    }

    /** The short header, shown where the column is narrow. */
    public void setShortHeaderName(String text) {
        this.shortHeader = text;
    }

    public void setShortName(String text) {
        setShortHeaderName(text);
    }

    public void setShortTitle(String text) {
        setShortHeaderName(text);
    }

    public String getShortHeaderName() {
        return shortHeader != null ? shortHeader : m_shortLabel != null ? m_shortLabel : getHeaderText();
    }

    public void setDescription(String text) {
        this.descriptionText = text;
    }

    public void setDescriptionTag(TagDescription tag) {
        setDescription(tag == null ? null : tag.getText());
    }

    public String getDescription() {
        return descriptionText != null ? descriptionText : getHeaderText();
    }

    /** Takes the header from the tag's text. */
    public void setHeaderTag(TagDescription tag) {
        setHeaderText(tag == null ? null : tag.getText());
    }

    public void setTag(TagDescription tag) {
        setHeaderTag(tag);
    }

    /** Takes the tooltip from the tag's text. */
    public void setToolTipTag(TagDescription tag) {
        setTooltip(tag == null ? null : tag.getText());
    }

    public void setHeaderAlignment(int alignment) {
        this.headerAlignment = alignment;
    }

    public int getHeaderAlignment() {
        return headerAlignment;
    }

    public String getDisplayName() {
        String text = getHeaderText();
        return text == null ? "" : text;
    }

    /** The tooltip text, whichever name it was set under. */
    protected String tooltipText() {
        return firstSet(tooltip, toolTip, m_toolTip, m_tooltip, tooltipText);
    }

    public String getHeaderTooltip(TableContext context) {
        String text = tooltipText();
        return text != null ? text : getHeaderText();
    }

    public String getHeaderToolTip(BranchFlags flags) {
        String text = headerToolTip != null ? headerToolTip : tooltipText();
        return text != null ? text : getHeaderText();
    }

    public TableCellRenderer getHeaderRenderer() {
        return null;
    }

    public void setTooltip(String text) {
        this.tooltip = text;
    }

    /** The tooltip of the header; null leaves the cell tooltip there. */
    public void setHeaderToolTip(String text) {
        this.headerToolTip = text;
    }

    public void setToolTip(String text) {
        this.tooltip = text;
    }

    public String tooltip(BranchFlags flags) {
        return tooltipText();
    }

    // ---- sizes ---------------------------------------------------------------------------

    public int getWidth() {
        return m_width;
    }

    public int width() {
        return m_width;
    }

    public void setWidth(int width) {
        this.m_width = width;
        this.preciseWidth = width;
    }

    public int getPreferredWidth() {
        return m_width;
    }

    public void setPreferredWidth(int width) {
        setWidth(width);
    }

    public void setColumnWidth(int width) {
        setWidth(width);
    }

    public void setDefaultWidth(int width) {
        setWidth(width);
    }

    public double getPreciseWidth() {
        return preciseWidth;
    }

    public void setPreciseWidth(double width) {
        this.preciseWidth = width;
    }

    /** The width the column was saved with, or its current width when none was saved. */
    public int baseWidth() {
        return savedWidth > 0 ? savedWidth : m_width;
    }

    public void setSavedWidth(int width) {
        this.savedWidth = width;
    }

    /** The width a new column starts with. */
    public void setInitialWidth(int width) {
        setWidth(width);
        setSavedWidth(width);
    }

    public int getMaxWidth() {
        return maxWidth();
    }

    public int maxWidth() {
        return Math.max(m_width, baseWidth());
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    // ---- style ---------------------------------------------------------------------------

    public int getAlignment() {
        return m_alignment;
    }

    public void setAlignment(int alignment) {
        this.m_alignment = alignment;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color color) {
        this.background = color;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color color) {
        this.foreground = color;
    }

    /** Sets a custom foreground, kept over the layout's. */
    public void setForegroundColor(Color color) {
        setForeground(color);
        setCustomForeground(color != null);
    }

    /** Sets a custom background, kept over the layout's. */
    public void setBackgroundColor(Color color) {
        setBackground(color);
        setCustomBackground(color != null);
    }

    public void setCustomBackground(boolean custom) {
        this.customBackground = custom;
    }

    public void setCustomForeground(boolean custom) {
        this.customForeground = custom;
    }

    public boolean isCustomBackground() {
        return customBackground;
    }

    public boolean isCustomForeground() {
        return customForeground;
    }

    public Object getDisplayFormat() {
        return displayFormat;
    }

    public void setDisplayFormat(Object format) {
        this.displayFormat = format;
    }

    public Object getDisplaySettings() {
        return displaySettings;
    }

    public void setDisplaySettings(Object settings) {
        this.displaySettings = settings;
    }

    /** Applies the column's custom colors and alignment to a rendered cell. */
    public void decorate(Component component) {
        if (customBackground) {
            applyBackground(component, background);
        }
        if (customForeground) {
            applyForeground(component, foreground);
        }
        if (m_alignment >= 0 && component instanceof javax.swing.JLabel) {
            ((javax.swing.JLabel) component).setHorizontalAlignment(m_alignment);
        }
    }

    /** The panel shown in the style dialog; columns with settings of their own wrap it. */
    public JPanel wrapSettingsPanel(JPanel panel) {
        return createCustomPanel(panel);
    }

    /** Adds the column's own settings to the style panel; the base column has none. */
    public JPanel createCustomPanel(JPanel panel) {
        return panel;
    }

    /** Called when the style dialog is accepted. */
    public void onCustomPanelOK() {
        if (layout != null) {
            layout.setModified(true);
        }
    }

    public CellPainter getPainter() {
        return null;
    }

    public Object getRenderHint() {
        return null;
    }

    // ---- values --------------------------------------------------------------------------

    public Object getValue(Position position) {
        return null;
    }

    public Object value(Position position) {
        return getValue(position);
    }

    public Object valueFor(Position position) {
        return getValue(position);
    }

    public Object getCellValue(Position position) {
        return getValue(position);
    }

    public boolean showsBlank(Position position) {
        return getValue(position) == null;
    }

    /** The value shown for a quote row: the row's value when it is a table row, else none. */
    public Object getDisplayValue(QuoteRow row) {
        return row instanceof Position ? getValue((Position) row) : null;
    }

    public String getToolTip(BranchFlags flags, Object value, MouseEvent event) {
        return tooltipText();
    }

    public String tooltip(BranchFlags flags, Object value, MouseEvent event) {
        return getToolTip(flags, value, event);
    }

    public String getToolTipText(BranchFlags flags, Object value, MouseEvent event) {
        return getToolTip(flags, value, event);
    }

    /** The tooltip of the column's header. */
    public String getToolTipText(BranchFlags flags) {
        return getHeaderToolTip(flags);
    }

    /** True while the mouse is over one of the column's cells. */
    public boolean isMouseOver() {
        return mouseOver;
    }

    public void setMouseOver(boolean over) {
        this.mouseOver = over;
    }

    /** The state flags of the cell the column is rendered in next (a sparse table's cell state). */
    public int getCellState() {
        return cellState;
    }

    public void setCellState(int cellState) {
        this.cellState = cellState;
    }

    /** Empties a rendered cell and gives it back the layout's colors. */
    public void clearComponent(Component component) {
        if (component instanceof javax.swing.JLabel) {
            ((javax.swing.JLabel) component).setText("");
            ((javax.swing.JLabel) component).setIcon(null);
        }
        if (layout != null && component != null) {
            component.setBackground(layout.getBackgroundColor());
            component.setForeground(layout.getForegroundColor());
        }
    }

    public Color getForegroundColor() {
        return foreground != null ? foreground : (layout != null ? layout.getForegroundColor() : null);
    }

    public int getHorizontalAlignment() {
        return m_alignment;
    }

    /** Brings a component that shows the row's value up to date. */
    public void updateComponent(BranchFlags flags, Object row, Component component, boolean selected, boolean focused) {
        if (component instanceof javax.swing.JLabel && row instanceof Position) {
            Object value = getValue((Position) row);
            ((javax.swing.JLabel) component).setText(value == null ? "" : value.toString());
        }
        decorate(component);
    }

    /** A position's cell shows the column's value of the position, not the row itself. */
    @Override
    public void prepareRenderer(BranchFlags flags, Object row, Component component, boolean selected, boolean focused) {
        if (row instanceof Position) {
            updateComponent(flags, row, component, selected, focused);
        } else {
            jtable.basic.IColumn.super.prepareRenderer(flags, row, component, selected, focused);
        }
    }

    public boolean isAffected(BranchFlags flags, Object event) {
        return true;
    }

    public void update(BranchFlags flags, Object newEvent, Object oldEvent) {
        if (layout != null) {
            layout.refresh();
        }
    }

    // ---- editing -------------------------------------------------------------------------

    @Override
    public boolean isEditable(BranchFlags model, Object row) {
        return getEditor(model, row) != null;
    }

    @Override
    public TableCellEditor getEditor(BranchFlags model, Object row) {
        return cellEditor != null ? cellEditor : m_editor;
    }

    public void setCellEditor(TableCellEditor editor) {
        this.cellEditor = editor;
    }

    /** Follows a link clicked in the column's cell. */
    public void handleHyperlink(HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getURL() != null
                && java.awt.Desktop.isDesktopSupported()) {
            try {
                java.awt.Desktop.getDesktop().browse(event.getURL().toURI());
            } catch (Exception e) {
                // the link stays unopened when no browser can take it
            }
        }
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
