package trader.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

import ji18n.Language;
import trader.common.tag.TagCheckOption;
import veldaren.plaf.TitleStyle;

/**
 * The one place where the trading screens get their small building blocks: gaps and spacers, rows
 * and columns of components, borders, fonts derived from the screen fonts, the colours of editable
 * and invalid fields, and the key bindings of their dialogs. Components that are registered here
 * are refreshed together when the look or the fonts change.
 */
public final class ComponentFactory {

    /** The gap between components in a row. */
    public static final int GAP = 4;
    public static final int SMALL_GAP = 2;
    public static final int WIDE_GAP = 10;
    public static final int MARGIN = 8;

    public static final Dimension DEFAULT_GAP = new Dimension(GAP, GAP);
    public static final Dimension HORIZONTAL_GAP = new Dimension(GAP, 0);
    public static final Dimension VERTICAL_GAP = new Dimension(0, GAP);
    public static final Dimension CELL_GAP = new Dimension(GAP, 2);
    public static final Dimension padding = new Dimension(MARGIN, MARGIN);
    /** The default spacing of stacked rows. */
    public static final Dimension DEFAULT_SIZE = new Dimension(GAP, GAP);

    public static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);
    public static final Insets LABEL_INSETS = new Insets(2, 2, 2, 5);
    public static final Insets FIELD_INSETS = new Insets(2, 0, 2, 2);
    public static final Insets COMBO_INSETS = new Insets(1, 0, 1, 2);

    public static final Color EDITABLE_COLOR = Color.WHITE;
    public static final Color NON_EDITABLE_COLOR = new Color(0xEEEEEE);
    public static final Color INVALID_COLOR = new Color(0xCC0000);
    public static final Color INVALID_BACKGROUND = new Color(255, 200, 200);
    static final Color HOVER_BACKGROUND = new Color(0xDCE8F5);

    private static final String CLOSE_ACTION = "trader.close";
    private static final String ESCAPE_ACTION = "trader.escape";
    private static final String DEFAULT_ACTION = "trader.default";

    /** The components refreshed by refresh(), with nothing kept alive by being here. */
    private static final Map<Component, Boolean> registered = new WeakHashMap<>();
    /** Where the windows placed by place() were last, by their key. */
    private static final Map<Object, Point> locations = new HashMap<>();
    /** The windows whose moves place() already follows. */
    private static final Map<Window, Boolean> tracked = new WeakHashMap<>();
    private static boolean enabled;
    private static String[] flags;

    private ComponentFactory() {
    }

    // ---------------------------------------------------------------- registration

    /** Registers a component to be refreshed when the look or the fonts change. */
    public static void register(Component component) {
        synchronized (registered) {
            registered.put(component, Boolean.TRUE);
        }
    }

    public static void install(Component component) {
        register(component);
    }

    /** Turns refreshing on or off; StartupTask turns it on once the main window exists. */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /** Refreshes the UI of every registered component. */
    public static void refresh() {
        if (!enabled) {
            return;
        }
        List<Component> list;
        synchronized (registered) {
            list = new ArrayList<>(registered.keySet());
        }
        refresh(list);
    }

    public static void refresh(Collection<? extends Component> components) {
        for (Component c : components) {
            refreshUI(c);
        }
    }

    public static void refresh(Component component) {
        refreshUI(component);
    }

    /** Sets the flags of the screens (the two values that MarketDepthPanel hands over). */
    public static void setFlags(String[] values) {
        flags = values;
    }

    static String[] getFlags() {
        return flags;
    }

    // ---------------------------------------------------------------- gaps and spacers

    private static JComponent rigid(int width, int height) {
        return (JComponent) Box.createRigidArea(new Dimension(width, height));
    }

    public static JComponent createGap() {
        return rigid(GAP, GAP);
    }

    public static JComponent gap() {
        return createGap();
    }

    public static JComponent createSmallGap() {
        return rigid(SMALL_GAP, SMALL_GAP);
    }

    public static JComponent smallSpacer() {
        return createSmallGap();
    }

    public static JComponent createWideGap() {
        return rigid(WIDE_GAP, WIDE_GAP);
    }

    public static JComponent createButtonGap() {
        return rigid(6, 0);
    }

    public static JComponent createEdgeGap() {
        return rigid(MARGIN, 0);
    }

    public static JComponent createMargin() {
        return rigid(MARGIN, MARGIN);
    }

    public static JComponent createHorizontalGap() {
        return rigid(GAP, 0);
    }

    public static JComponent horizontalGap() {
        return createHorizontalGap();
    }

    public static JComponent createHorizontalSpacer() {
        return rigid(WIDE_GAP, 0);
    }

    public static JComponent horizontalSpacer() {
        return createHorizontalSpacer();
    }

    public static JComponent horizontalMargin() {
        return rigid(MARGIN, 0);
    }

    public static JComponent createHorizontalStrut(int width) {
        return (JComponent) Box.createHorizontalStrut(width);
    }

    public static JComponent createVerticalGap() {
        return rigid(0, GAP);
    }

    public static JComponent createVerticalGap(Integer height) {
        return rigid(0, height == null ? GAP : height);
    }

    public static JComponent createSpacer() {
        return rigid(WIDE_GAP, GAP);
    }

    public static JComponent spacer() {
        return createSpacer();
    }

    /** A spacer that takes the given share of the spare width and height. */
    public static JComponent createSpacer(double weightX, double weightY) {
        int w = (int) Math.round(weightX * WIDE_GAP * 10);
        int h = (int) Math.round(weightY * WIDE_GAP * 10);
        return new Box.Filler(new Dimension(0, 0), new Dimension(w, h), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    }

    public static JComponent createGlue() {
        return (JComponent) Box.createGlue();
    }

    public static JComponent createFiller() {
        return createGlue();
    }

    public static JComponent filler() {
        return createGlue();
    }

    /** An empty cell of a grid. */
    public static JComponent createEmptyCell() {
        JLabel label = new JLabel();
        label.setOpaque(false);
        return label;
    }

    public static JComponent createFixedWidthBox(int width) {
        return new Box.Filler(new Dimension(width, 0), new Dimension(width, 0), new Dimension(width, Short.MAX_VALUE));
    }

    /** A divider that leaves the given shares of the width on its left and right. */
    public static JComponent createDivider(double left, double right) {
        JPanel panel = new JPanel(new java.awt.GridBagLayout());
        panel.setOpaque(false);
        java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
        c.fill = java.awt.GridBagConstraints.HORIZONTAL;
        c.weightx = left;
        panel.add(Box.createHorizontalGlue(), c);
        c.weightx = 0;
        panel.add(new JSeparator(SwingConstants.VERTICAL), c);
        c.weightx = right;
        panel.add(Box.createHorizontalGlue(), c);
        return panel;
    }

    public static JSeparator createSeparator() {
        return new JSeparator();
    }

    public static JSeparator separator() {
        return createSeparator();
    }

    // ---------------------------------------------------------------- panels, rows and columns

    private static JPanel transparent(java.awt.LayoutManager layout) {
        JPanel panel = new JPanel(layout);
        panel.setOpaque(false);
        return panel;
    }

    private static JPanel box(int axis, Component... children) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, axis));
        panel.setOpaque(false);
        for (Component c : children) {
            if (c != null) {
                panel.add(c);
            }
        }
        return panel;
    }

    /** An empty panel whose children are laid out along the given BoxLayout axis. */
    public static JPanel createPanel(int axis) {
        return box(axis);
    }

    public static JPanel createBoxPanel(int axis) {
        return box(axis);
    }

    public static JPanel createVerticalPanel(int gap) {
        return transparent(new GridLayout(0, 1, 0, gap));
    }

    /** A panel of the given axis with a gap of the given size between its children. */
    public static JPanel verticalPanel(int gap, JComponent... children) {
        JPanel panel = box(BoxLayout.Y_AXIS);
        for (int i = 0; i < children.length; i++) {
            if (i > 0) {
                panel.add(Box.createVerticalStrut(gap));
            }
            children[i].setAlignmentX(Component.LEFT_ALIGNMENT);
            panel.add(children[i]);
        }
        return panel;
    }

    /** A panel with the children laid along an axis, with the given gaps between them and at the edges. */
    public static JPanel createPanel(int axis, int gap, int edge, Component... children) {
        JPanel panel = box(axis);
        panel.setBorder(BorderFactory.createEmptyBorder(edge, edge, edge, edge));
        for (int i = 0; i < children.length; i++) {
            if (i > 0 && gap > 0) {
                panel.add(axis == BoxLayout.X_AXIS || axis == BoxLayout.LINE_AXIS ? Box.createHorizontalStrut(gap) : Box.createVerticalStrut(gap));
            }
            panel.add(children[i]);
        }
        return panel;
    }

    public static JPanel createPanel(Component... children) {
        return box(BoxLayout.X_AXIS, children);
    }

    /** A panel with the given layout that holds the children. */
    public static JPanel createPanel(java.awt.LayoutManager layout, Component... children) {
        JPanel panel = new JPanel(layout);
        for (Component c : children) {
            panel.add(c);
        }
        return panel;
    }

    public static JPanel createBox(int axis, Component... children) {
        return box(axis, children);
    }

    public static JPanel createHorizontalBox(int gap, Component... children) {
        return createPanel(BoxLayout.X_AXIS, gap, 0, children);
    }

    public static JPanel horizontalBox(Component... children) {
        return box(BoxLayout.X_AXIS, children);
    }

    public static JPanel horizontalBox(int gap, Component... children) {
        return createHorizontalBox(gap, children);
    }

    public static JPanel createVerticalBox(Component... children) {
        return box(BoxLayout.Y_AXIS, children);
    }

    public static JPanel createColumnPanel(Component... children) {
        return box(BoxLayout.Y_AXIS, children);
    }

    public static JPanel column(Component... children) {
        return box(BoxLayout.Y_AXIS, children);
    }

    public static JPanel row(Component... children) {
        return flow(FlowLayout.LEFT, GAP, 0, children);
    }

    /** A row with the given gap between its children. */
    public static JPanel row(int align, int hgap, int vgap, Component... children) {
        return flow(align, hgap, vgap, children);
    }

    public static JPanel createRow(int gap, Component... children) {
        return createHorizontalBox(gap, children);
    }

    public static JPanel createHorizontalPanel(Component... children) {
        return row(children);
    }

    public static JPanel createFlowPanel(Component... children) {
        return flow(FlowLayout.LEFT, 0, 0, children);
    }

    public static JPanel createFlowRow(Component... children) {
        return flow(FlowLayout.LEFT, GAP, 0, children);
    }

    public static JPanel flow(int align, int hgap, int vgap, Component... children) {
        JPanel panel = transparent(new FlowLayout(align, hgap, vgap));
        for (Component c : children) {
            panel.add(c);
        }
        return panel;
    }

    public static JPanel combine(Component... children) {
        return row(children);
    }

    /** A label followed by the component it names. */
    public static JPanel labeled(JLabel label, Component component) {
        label.setLabelFor(component);
        return row(label, component);
    }

    /** Stacks the children with the given gap between them. */
    public static JPanel stack(int gap, Component... children) {
        JPanel panel = box(BoxLayout.Y_AXIS);
        for (int i = 0; i < children.length; i++) {
            if (i > 0) {
                panel.add(Box.createVerticalStrut(gap));
            }
            if (children[i] instanceof JComponent) {
                ((JComponent) children[i]).setAlignmentX(Component.LEFT_ALIGNMENT);
            }
            panel.add(children[i]);
        }
        return panel;
    }

    public static JPanel stack(Component top, Component bottom) {
        return stack(0, top, bottom);
    }

    /** A grid with the given number of columns. */
    public static JPanel createGrid(int columns, Component... children) {
        JPanel panel = transparent(new GridLayout(0, columns, GAP, GAP));
        for (Component c : children) {
            panel.add(c);
        }
        return panel;
    }

    /** The components pushed to the trailing edge of a row. */
    public static JPanel createTrailingBox(Component... children) {
        JPanel panel = box(BoxLayout.X_AXIS);
        panel.add(Box.createHorizontalGlue());
        for (Component c : children) {
            panel.add(c);
        }
        return panel;
    }

    /** A row of buttons with the given gaps at its left, between the buttons, and above and below. */
    public static JPanel buttonRow(JButton button, int edge, int gap, int count) {
        JPanel panel = transparent(new FlowLayout(FlowLayout.RIGHT, gap, gap));
        panel.setBorder(BorderFactory.createEmptyBorder(0, edge, 0, edge));
        panel.add(button);
        return panel;
    }

    /** A panel that holds the component in its centre, with a margin round it. */
    public static JPanel createContentPanel(Component content) {
        JPanel panel = transparent(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN));
        panel.add(content, BorderLayout.CENTER);
        return panel;
    }

    public static JPanel createBorderPanel(Component component, String position) {
        JPanel panel = transparent(new BorderLayout());
        panel.add(component, position);
        return panel;
    }

    public static JPanel createWrapper(Component component, String position) {
        return createBorderPanel(component, position);
    }

    public static JPanel wrapInBorderLayout(Component component, String position) {
        return createBorderPanel(component, position);
    }

    public static JPanel wrapAtPosition(Component component, String position) {
        return createBorderPanel(component, position);
    }

    public static JPanel wrap(Component component, String position) {
        return createBorderPanel(component, position);
    }

    public static JPanel wrapPanel(Component component, String position) {
        return createBorderPanel(component, position);
    }

    public static JPanel wrapAligned(Component component, String position) {
        return createBorderPanel(component, position);
    }

    public static JPanel wrapWith(Component component, String position) {
        return createBorderPanel(component, position);
    }

    /** The component in a panel with an optional margin; opaque keeps the panel's background. */
    public static JPanel wrapInBorder(Component component, String position, boolean margin) {
        JPanel panel = createBorderPanel(component, position);
        if (margin) {
            panel.setBorder(BorderFactory.createEmptyBorder(GAP, GAP, GAP, GAP));
        }
        return panel;
    }

    public static JPanel wrap(Component component, String position, boolean margin) {
        return wrapInBorder(component, position, margin);
    }

    public static JPanel wrap(Component component) {
        return createBorderPanel(component, BorderLayout.CENTER);
    }

    public static JPanel wrap(TagCheckOption option) {
        return createBorderPanel(option, BorderLayout.WEST);
    }

    public static JPanel wrapPanel(Component component) {
        return createBorderPanel(component, BorderLayout.CENTER);
    }

    public static JComponent wrapComponent(Component component) {
        return createBorderPanel(component, BorderLayout.CENTER);
    }

    /** A panel that shows the table, scrolling. */
    public static JPanel forModel(JTable table) {
        applyTableStyle(table);
        JScrollPane pane = new JScrollPane(table);
        styleScrollPane(pane);
        return wrap(pane);
    }

    public static JPanel panelOf(Component component) {
        return createFlowPanel(component);
    }

    /** The component with the given empty border: top, left and bottom, the right taken as the left. */
    public static JPanel wrap(Component component, int top, int left, int bottom) {
        JPanel panel = createBorderPanel(component, BorderLayout.CENTER);
        panel.setBorder(BorderFactory.createEmptyBorder(top, left, bottom, left));
        return panel;
    }

    /** The component with a gap of the given size on each side. */
    public static JPanel wrap(Component component, int gap) {
        return wrap(component, gap, gap, gap);
    }

    public static JPanel wrapInPanel(Component component, int gap) {
        return wrap(component, gap);
    }

    public static JPanel wrapAligned(Component component, int alignment) {
        JPanel panel = transparent(new FlowLayout(alignment == SwingConstants.RIGHT || alignment == FlowLayout.RIGHT
                ? FlowLayout.RIGHT : alignment == SwingConstants.CENTER ? FlowLayout.CENTER : FlowLayout.LEFT, 0, 0));
        panel.add(component);
        return panel;
    }

    public static JPanel wrapAligned(Component component) {
        return wrapAligned(component, FlowLayout.LEFT);
    }

    /** A panel of the group with the given minimum width and gap at its right. */
    public static JPanel panelWithGap(Component component, int minWidth, int gap) {
        JPanel panel = createBorderPanel(component, BorderLayout.CENTER);
        panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, gap));
        Dimension d = panel.getPreferredSize();
        panel.setMinimumSize(new Dimension(Math.max(minWidth, d.width), d.height));
        return panel;
    }

    /** A component followed by a hint in a small, grey font. */
    public static JPanel withHint(Component component, String hint) {
        JLabel label = new JLabel(hint);
        label.setFont(smallerFont(label.getFont(), 1));
        label.setForeground(Color.GRAY);
        return createVerticalBox(component, label);
    }

    public static JPanel withHelp(Component component, Component gap, Component help) {
        return row(component, gap, help);
    }

    /** Places the content in the panel, below or beside the given panel, stretched or not. */
    public static void placeContent(Container target, Component content, boolean beside, boolean stretch) {
        target.setLayout(new BorderLayout());
        target.add(content, stretch ? BorderLayout.CENTER : beside ? BorderLayout.WEST : BorderLayout.NORTH);
    }

    // ---------------------------------------------------------------- borders

    public static Border emptyBorder() {
        return BorderFactory.createEmptyBorder();
    }

    public static Border createPanelBorder() {
        return BorderFactory.createEmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN);
    }

    public static Border createInnerBorder() {
        return BorderFactory.createEmptyBorder(GAP, GAP, GAP, GAP);
    }

    public static Border createOuterBorder() {
        return BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), createPanelBorder());
    }

    public static void applyBorder(JComponent panel) {
        panel.setBorder(createPanelBorder());
    }

    /** A titled border whose title is the text of the given key. */
    public static TitledBorder createTitledBorder(String key) {
        return BorderFactory.createTitledBorder(Language.get(key));
    }

    public static TitledBorder createBorder(String key) {
        return createTitledBorder(key);
    }

    public static TitledBorder createTitledBorder(String title, Color color) {
        TitledBorder border = BorderFactory.createTitledBorder(title);
        border.setTitleColor(color);
        return border;
    }

    /** A titled border whose title is drawn in the given style. */
    public static TitledBorder createTitledBorder(String title, TitleStyle style) {
        TitledBorder border = BorderFactory.createTitledBorder(title);
        Font font = UIManager.getFont("TitledBorder.font");
        border.setTitleFont(style.derive(font != null ? font : defaultFont()));
        return border;
    }

    /** A titled border with the text as it is. */
    public static TitledBorder titledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    public static TitledBorder titledBorder(String title, TitleStyle style) {
        return createTitledBorder(title, style);
    }

    public static Border etchedBorder(String title) {
        return title == null || title.isEmpty() ? BorderFactory.createEtchedBorder()
                : BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
    }

    /** An empty border that is the given multiple of the font's size on each side. */
    public static Border createBorder(Font font, float scale) {
        return createPaddedBorder(font, scale, scale, scale, scale);
    }

    public static Border createScaledBorder(Font font, float scale) {
        return createBorder(font, scale);
    }

    public static Border createBorder(Font font, float top, float left, float bottom, float right) {
        return createPaddedBorder(font, top, left, bottom, right);
    }

    public static Border createPaddedBorder(Font font, float top, float left, float bottom, float right) {
        float size = font == null ? 12f : font.getSize2D();
        return BorderFactory.createEmptyBorder(Math.round(top * size), Math.round(left * size),
                Math.round(bottom * size), Math.round(right * size));
    }

    public static Border createBorder(Font font, BorderSpec spec) {
        return createPaddedBorder(font, spec.getVertical(), spec.getHorizontal(), spec.getVertical(), spec.getHorizontal());
    }

    /** A line border of the given colour, as wide as a tenth of the font's size. */
    public static Border createBorder(Font font, ColorRgba color) {
        int width = Math.max(1, Math.round((font == null ? 12f : font.getSize2D()) / 10f));
        return BorderFactory.createLineBorder(color.toColor(), width);
    }

    // ---------------------------------------------------------------- fonts

    private static Font defaultFont() {
        Font font = UIManager.getFont("Label.font");
        return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    /** The font with its size changed by the given number of points. */
    public static Font deriveFontBy(Font font, int delta) {
        return font.deriveFont(Math.max(1f, font.getSize2D() + delta));
    }

    public static Font adjustFont(Font font, int delta) {
        return deriveFontBy(font, delta);
    }

    public static Font adjustSize(Font font, int delta) {
        return deriveFontBy(font, delta);
    }

    public static Font deriveRelativeFont(Font font, int delta) {
        return deriveFontBy(font, delta);
    }

    public static Font resizeFont(Font font, int delta) {
        return deriveFontBy(font, delta);
    }

    public static Font withSize(Font font, int delta) {
        return deriveFontBy(font, delta);
    }

    public static Font enlarge(Font font, int delta) {
        return deriveFontBy(font, delta);
    }

    /** The font one point larger, for text that must stand out. */
    public static Font adjustFont(Font font) {
        return deriveFontBy(font, 1);
    }

    /** The font one point smaller, as the secondary text of a panel. */
    public static Font deriveFont(Font font) {
        return deriveFontBy(font, -1);
    }

    /** The font at the given size; a negative size makes it that much smaller (-2: two points). */
    public static Font deriveFont(Font font, int size) {
        return font.deriveFont((float) (size < 0 ? font.getSize() + size : size));
    }

    public static Font deriveSize(Font font, int size) {
        return deriveFont(font, size);
    }

    public static Font deriveSizedFont(Font font, int size) {
        return deriveFont(font, size);
    }

    public static Font resize(Font font, int size) {
        return deriveFont(font, size);
    }

    /** The default font, the given number of points smaller. */
    public static Font smallerFont(int delta) {
        return deriveFontBy(defaultFont(), -delta);
    }

    private static Font smallerFont(Font font, int delta) {
        return deriveFontBy(font, -delta);
    }

    public static Font deriveBold(Font font) {
        return font.deriveFont(font.getStyle() | Font.BOLD);
    }

    public static Font bold(Font font) {
        return deriveBold(font);
    }

    public static Font boldFont(Font font) {
        return deriveBold(font);
    }

    public static Font toBold(Font font) {
        return deriveBold(font);
    }

    public static Font emphasize(Font font) {
        return deriveBold(font);
    }

    public static Font emphasizeFont(Font font) {
        return deriveBold(font);
    }

    public static Font deriveHighlightFont(Font font) {
        return deriveBold(font);
    }

    public static Font emphasizeItalic(Font font) {
        return font.deriveFont(Font.BOLD | Font.ITALIC);
    }

    public static Font deriveStyled(Font font) {
        return font.deriveFont(Font.ITALIC);
    }

    public static Font noteFont(Font font) {
        return font.deriveFont(Font.ITALIC);
    }

    public static Font plainFont(Font font) {
        return font.deriveFont(Font.PLAIN);
    }

    public static Font fontOf(Font font) {
        return font != null ? font : defaultFont();
    }

    public static Font forFont(Font font) {
        return fontOf(font);
    }

    public static Font scaled(Font font) {
        return fontOf(font);
    }

    public static Font controlFont(Font font) {
        return plainFont(fontOf(font));
    }

    /** A header: bold, one point larger. */
    public static Font deriveHeaderFont(Font font) {
        return deriveBold(deriveFontBy(font, 1));
    }

    public static Font titleFont(Font font) {
        return deriveHeaderFont(font);
    }

    /** The font of a label beside a field: one point smaller than the field's. */
    public static Font labelFont(Font font) {
        return deriveFontBy(font, -1);
    }

    /** The default font in the given style (Font.BOLD, Font.ITALIC). */
    public static Font getFont(int style) {
        return defaultFont().deriveFont(style);
    }

    public static Rectangle2D getStringBounds(String text, Font font) {
        return font.getStringBounds(text, new FontRenderContext(null, true, true));
    }

    public static int stringWidth(String text, Font font) {
        return (int) Math.ceil(getStringBounds(text, font).getWidth());
    }

    public static void setFont(Font font, Component component) {
        component.setFont(font);
    }

    public static void applyFont(Font font, Component component) {
        applyFontRecursively(font, component);
    }

    /** Sets the font on the component and everything inside it. */
    public static void applyFontRecursively(Font font, Component component) {
        component.setFont(font);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                applyFontRecursively(font, child);
            }
        }
    }

    public static void setFontRecursively(Font font, Component component) {
        applyFontRecursively(font, component);
    }

    /** Sets the default font on the component again, after a change of the font settings. */
    public static void updateFont(Component component) {
        Font font = UIManager.getFont(component instanceof JButton ? "Button.font" : "Label.font");
        if (font != null) {
            component.setFont(font);
        }
        component.revalidate();
    }

    public static void updateComponents(JComponent... components) {
        for (JComponent c : components) {
            updateFont(c);
        }
    }

    public static RenderingHints createRenderingHints() {
        RenderingHints hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        return hints;
    }

    // ---------------------------------------------------------------- colours

    public static Color getBackground() {
        Color c = UIManager.getColor("Panel.background");
        return c != null ? c : NON_EDITABLE_COLOR;
    }

    public static Color getBackgroundColor() {
        return getBackground();
    }

    public static Color getReadOnlyBackground() {
        return NON_EDITABLE_COLOR;
    }

    public static Color tableBackground() {
        Color c = UIManager.getColor("Table.background");
        return c != null ? c : EDITABLE_COLOR;
    }

    public static Color getDefaultColor() {
        return defaultForeground();
    }

    public static Color defaultForeground() {
        Color c = UIManager.getColor("Label.foreground");
        return c != null ? c : Color.BLACK;
    }

    public static Color hoverBackground() {
        return HOVER_BACKGROUND;
    }

    public static Color hoverForeground() {
        return defaultForeground();
    }

    public static void setColors(AbstractButton button, Color background, Color foreground) {
        button.setBackground(background);
        button.setForeground(foreground);
    }

    public static void makeTransparent(JComponent component) {
        component.setOpaque(false);
    }

    // ---------------------------------------------------------------- styles

    /** A button with the common margins that does not take the focus from the fields. */
    public static void styleButton(AbstractButton button) {
        button.setMargin(new Insets(2, 8, 2, 8));
        button.setFocusable(false);
    }

    public static void decorateButton(AbstractButton button) {
        styleButton(button);
    }

    public static void configureButton(AbstractButton button) {
        styleButton(button);
    }

    public static void styleToolbarButton(AbstractButton button) {
        button.setFocusable(false);
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.setRolloverEnabled(true);
        button.setMargin(new Insets(1, 3, 1, 3));
    }

    public static void styleRadioButton(AbstractButton button) {
        button.setOpaque(false);
        button.setFocusable(false);
    }

    /** Makes the buttons the same size as the given buttons' largest preferred size. */
    public static void adjustSize(AbstractButton button) {
        Dimension d = button.getPreferredSize();
        d.width = Math.max(d.width, 80);
        button.setPreferredSize(d);
    }

    public static void sameSize(JComponent first, JComponent second) {
        Dimension a = first.getPreferredSize();
        Dimension b = second.getPreferredSize();
        Dimension d = new Dimension(Math.max(a.width, b.width), Math.max(a.height, b.height));
        first.setPreferredSize(d);
        second.setPreferredSize(d);
    }

    public static void style(JLabel label) {
        label.setOpaque(false);
        label.setForeground(defaultForeground());
    }

    public static void styleRowPanel(JPanel panel) {
        panel.setOpaque(false);
        panel.setBorder(BorderFactory.createEmptyBorder(SMALL_GAP, 0, SMALL_GAP, 0));
    }

    public static void styleScrollPane(JScrollPane pane) {
        pane.setBorder(BorderFactory.createEmptyBorder());
        pane.getViewport().setOpaque(false);
        pane.setOpaque(false);
    }

    public static void applyStyle(Component component) {
        component.setBackground(EDITABLE_COLOR);
        if (component instanceof JComponent) {
            ((JComponent) component).setOpaque(false);
        }
    }

    public static void applyTableStyle(JTable table) {
        table.setShowGrid(false);
        table.setIntercellSpacing(new Dimension(0, 0));
        table.setFillsViewportHeight(true);
        table.setBackground(tableBackground());
    }

    public static void prepare(JComponent component) {
        component.setOpaque(false);
        component.setAlignmentX(Component.LEFT_ALIGNMENT);
    }

    public static void prepareForUpdate(JComponent component) {
        component.invalidate();
    }

    public static void initComponent(Component component) {
        if (component instanceof JComponent) {
            prepare((JComponent) component);
        }
    }

    public static void initPanel(JPanel panel, boolean opaque) {
        panel.setOpaque(opaque);
        panel.setBorder(createInnerBorder());
    }

    public static void initComboBox(JComboBox<?> combo) {
        combo.setMaximumRowCount(20);
        combo.setFocusable(true);
        combo.setMaximumSize(combo.getPreferredSize());
    }

    public static void configureTextField(JTextField field) {
        field.setMargin(new Insets(0, 2, 0, 2));
        field.setHorizontalAlignment(JTextField.RIGHT);
        field.setBackground(field.isEditable() ? EDITABLE_COLOR : NON_EDITABLE_COLOR);
    }

    public static void alignLeft(JComponent component) {
        component.setAlignmentX(Component.LEFT_ALIGNMENT);
    }

    public static Component alignLeft(Component component) {
        if (component instanceof JComponent) {
            ((JComponent) component).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        return component;
    }

    /** Aligns every child of the panel to the left. */
    public static void alignChildren(JPanel panel) {
        for (Component c : panel.getComponents()) {
            alignLeft(c);
        }
    }

    /** Gives the labels and buttons the width of the widest of them and the given sample. */
    public static void applyPreferredWidth(JComponent sample, Component... components) {
        int width = sample.getPreferredSize().width;
        for (Component c : components) {
            width = Math.max(width, c.getPreferredSize().width);
        }
        for (Component c : components) {
            setPreferredWidth(c, width);
        }
    }

    public static void setPreferredWidth(Component component, int width) {
        Dimension d = component.getPreferredSize();
        component.setPreferredSize(new Dimension(width, d.height));
    }

    /** Gives the components the height of the field. */
    public static void matchHeights(JComponent field, Component... components) {
        int height = field.getPreferredSize().height;
        for (Component c : components) {
            Dimension d = c.getPreferredSize();
            c.setPreferredSize(new Dimension(d.width, height));
        }
    }

    public static void resetPreferredSizes(Component component) {
        if (component instanceof JComponent) {
            ((JComponent) component).setPreferredSize(null);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                resetPreferredSizes(child);
            }
        }
    }

    /** Sizes the component to its preferred size again, after its text or font changed. */
    public static void updateSize(JComponent component) {
        component.setPreferredSize(null);
        component.setSize(component.getPreferredSize());
        component.revalidate();
    }

    /** Gives each text component its preferred size again, for the current font. */
    public static void adjustSizes(Collection<? extends Component> components) {
        for (Component c : components) {
            if (c instanceof JTextComponent || c instanceof JLabel) {
                updateSize((JComponent) c);
            }
        }
    }

    public static void setProperty(JComponent component, String key, Object value) {
        component.putClientProperty(key, value);
    }

    /** Shows dates of the components' renderers in the short date format of the screens. */
    public static void applyDateFormat(JComponent... components) {
        for (JComponent c : components) {
            c.putClientProperty("dateFormat", "yyyy-MM-dd");
        }
    }

    public static ImageIcon createIcon(Image image) {
        return image == null ? null : new ImageIcon(image);
    }

    /** The text of the given key. */
    public static String localized(String key) {
        return Language.get(key);
    }

    // ---------------------------------------------------------------- behaviour

    /** The second component is shown only while the first is. */
    public static void bindVisibility(Component source, Component target) {
        target.setVisible(source.isVisible());
        source.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                target.setVisible(true);
            }

            @Override
            public void componentHidden(ComponentEvent e) {
                target.setVisible(false);
            }
        });
    }

    public static void link(Component source, Component target) {
        bindVisibility(source, target);
    }

    /** The field is enabled only while a unit is chosen in the combo. */
    public static void bindUnit(JComponent field, JComboBox<?> unitCombo) {
        field.setEnabled(unitCombo.getSelectedItem() != null);
        unitCombo.addActionListener(e -> {
            field.setEnabled(unitCombo.getSelectedItem() != null);
            field.setToolTipText(String.valueOf(unitCombo.getSelectedItem()));
        });
    }

    public static void groupButtons(AbstractButton... buttons) {
        ButtonGroup group = new ButtonGroup();
        for (AbstractButton b : buttons) {
            group.add(b);
        }
    }

    /** Removes every listener from the list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void clearListeners(EventListenerList list) {
        Object[] pairs = list.getListenerList();
        for (int i = pairs.length - 2; i >= 0; i -= 2) {
            list.remove((Class) pairs[i], (java.util.EventListener) pairs[i + 1]);
        }
    }

    /** Removes everything from the container and lays it out again. */
    public static void clear(Container container) {
        container.removeAll();
        relayout(container);
    }

    public static void disposeComponents(Container container) {
        if (container == null) {
            return;
        }
        for (Component c : container.getComponents()) {
            if (c instanceof Window) {
                ((Window) c).dispose();
            }
        }
        container.removeAll();
    }

    /** Runs the task once, when the component is first shown. */
    public static void whenShown(Component component, Runnable task) {
        if (component.isShowing()) {
            SwingUtilities.invokeLater(task);
            return;
        }
        component.addHierarchyListener(new java.awt.event.HierarchyListener() {
            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && component.isShowing()) {
                    component.removeHierarchyListener(this);
                    task.run();
                }
            }
        });
    }

    public static void relayout(Component component) {
        component.invalidate();
        component.validate();
        component.repaint();
    }

    public static void refreshLayout(Component component) {
        if (component instanceof JComponent) {
            ((JComponent) component).revalidate();
        } else {
            component.invalidate();
        }
        component.repaint();
    }

    /** Updates the look of the component and all inside it. */
    public static void refreshUI(Component component) {
        SwingUtilities.updateComponentTreeUI(component);
    }

    // ---------------------------------------------------------------- finding components

    public static List<Component> collectComponents(Container container) {
        List<Component> result = new ArrayList<>();
        collect(container, Component.class, result);
        return result;
    }

    public static List<Component> findComponents(Container container) {
        return collectComponents(container);
    }

    /** Adds every component of the given class inside the container to the list. */
    public static <T> void collectComponents(Container container, Class<T> type, List<? super T> result) {
        collect(container, type, result);
    }

    /** Adds every component inside the container that is of the given class or interface to the list. */
    public static void collectDescendants(Container container, Class<?> type, List<? super Component> result) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                result.add(c);
            }
            if (c instanceof Container) {
                collectDescendants((Container) c, type, result);
            }
        }
    }

    private static <T> void collect(Container container, Class<T> type, List<? super T> result) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                result.add(type.cast(c));
            }
            if (c instanceof Container) {
                collect((Container) c, type, result);
            }
        }
    }

    /** The first component of the given class inside the container, or null. */
    public static <T> T findComponent(Container container, Class<T> type) {
        if (container == null) {
            return null;
        }
        List<T> found = new ArrayList<>();
        collect(container, type, found);
        return found.isEmpty() ? null : found.get(0);
    }

    public static <T> T findDescendant(Container container, Class<T> type) {
        return findComponent(container, type);
    }

    /** The nearest ancestor of the given class, or null. */
    public static <T> T findAncestor(Component component, Class<T> type) {
        Container parent = SwingUtilities.getAncestorOfClass(type, component);
        return parent == null ? null : type.cast(parent);
    }

    public static Window getWindow(Component component) {
        return component == null ? null : SwingUtilities.getWindowAncestor(component);
    }

    /** Where the component is, in the coordinates of the container. */
    public static Point relativeLocation(Component component, Container container) {
        return SwingUtilities.convertPoint(component.getParent(), component.getLocation(), container);
    }

    /**
     * A better owner for a dialog than the given one: the given one while it is showing, else the
     * window that has the focus, else the active window.
     */
    public static Component findBetterParent(Component owner, Object windowType) {
        if (owner != null && owner.isShowing()) {
            return owner;
        }
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Window w = kfm.getFocusedWindow();
        if (w == null) {
            w = kfm.getActiveWindow();
        }
        return w != null ? w : owner;
    }

    /** The owner of a dialog; with DONT_CHANGE_PARENT the given owner is kept as it is. */
    public static Window resolveParent(Window owner, Object windowType) {
        if (windowType == null || "DONT_CHANGE_PARENT".equals(String.valueOf(windowType))) {
            return owner;
        }
        Component parent = findBetterParent(owner, windowType);
        return parent instanceof Window ? (Window) parent : getWindow(parent);
    }

    /** The index in the column, from its left edge, of the given x, or Integer.MAX_VALUE when it is outside. */
    public static int subColumnAt(JTable table, int column, int x) {
        JTableHeader header = table.getTableHeader();
        Rectangle r = header != null ? header.getHeaderRect(column) : table.getCellRect(0, column, true);
        if (x < r.x || x >= r.x + r.width) {
            return Integer.MAX_VALUE;
        }
        return x - r.x;
    }

    /** The key by which the settings know a column: the name of its class. */
    public static String getKey(Object column) {
        return column.getClass().getSimpleName();
    }

    // ---------------------------------------------------------------- windows and key bindings

    public static void configure(JDialog dialog, boolean resizable) {
        dialog.setResizable(resizable);
        installDefaultKeys(dialog);
    }

    public static void decorate(RootPaneContainer window) {
        installDefaultKeys(window);
    }

    public static void decorate(JComponent link) {
        link.setForeground(new Color(0x0645AD));
        link.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    }

    public static void styleRoot(RootPaneContainer window) {
        installDefaultKeys(window);
    }

    public static void initRootPane(RootPaneContainer window) {
        installDefaultKeys(window);
    }

    public static void setupRootPane(RootPaneContainer window) {
        installDefaultKeys(window);
    }

    public static void installKeyBindings(RootPaneContainer window) {
        installDefaultKeys(window);
    }

    /** Escape closes the window. */
    public static void installDefaultKeys(RootPaneContainer window) {
        registerCloseAction(window, e -> {
            if (window instanceof Window) {
                ((Window) window).dispatchEvent(new java.awt.event.WindowEvent((Window) window, java.awt.event.WindowEvent.WINDOW_CLOSING));
            }
        });
    }

    private static void bind(JRootPane root, KeyStroke key, String name, ActionListener listener) {
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
        root.getActionMap().put(name, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                listener.actionPerformed(e);
            }
        });
    }

    /** Escape runs the listener. */
    public static void registerCloseAction(RootPaneContainer window, ActionListener listener) {
        bind(window.getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CLOSE_ACTION, listener);
    }

    public static void registerEscapeAction(Object window, ActionListener listener) {
        if (window instanceof RootPaneContainer) {
            bind(((RootPaneContainer) window).getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ESCAPE_ACTION, listener);
        }
    }

    /** Enter runs the listener. */
    public static void installAction(RootPaneContainer window, ActionListener listener) {
        bind(window.getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), DEFAULT_ACTION, listener);
    }

    public static void installAction(RootPaneContainer window, Action action) {
        installAction(window, (ActionListener) action);
    }

    /** Ctrl+F runs the action, the search of the window. */
    public static void registerAction(RootPaneContainer window, ActionListener listener) {
        bind(window.getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                "trader.search", listener);
    }

    /** Puts the window where it was last (centred on the screen the first time) and to the front if asked. */
    public static void place(Window window, Object key, boolean toFront) {
        if (!window.isShowing()) {
            Point last = locations.get(key);
            if (last != null) {
                window.setLocation(last);
            } else {
                window.setLocationRelativeTo(null);
            }
        }
        if (tracked.put(window, Boolean.TRUE) == null) {
            window.addComponentListener(new ComponentAdapter() {
                @Override
                public void componentMoved(ComponentEvent e) {
                    locations.put(key, window.getLocation());
                }

                @Override
                public void componentHidden(ComponentEvent e) {
                    locations.put(key, window.getLocation());
                }
            });
        }
        window.setVisible(true);
        if (toFront) {
            window.toFront();
        }
    }

    // ---------------------------------------------------------------- tiling windows

    /** Splits the area into n parts, in as square a grid as they fit, with the gap between them. */
    private static Rectangle[] grid(Rectangle area, int n, int gap) {
        int count = Math.max(1, n);
        int cols = (int) Math.ceil(Math.sqrt(count));
        int rows = (int) Math.ceil(count / (double) cols);
        Rectangle[] areas = new Rectangle[count];
        int w = (area.width - (cols - 1) * gap) / cols;
        int h = (area.height - (rows - 1) * gap) / rows;
        for (int i = 0; i < count; i++) {
            areas[i] = new Rectangle(area.x + (i % cols) * (w + gap), area.y + (i / cols) * (h + gap), w, h);
        }
        return areas;
    }

    /** One area for each of the bounds, tiling the space they cover together, with the gap between areas. */
    public static Rectangle[] tile(Rectangle[] bounds, int gap) {
        Rectangle all = union(bounds);
        return all == null ? new Rectangle[0] : grid(all, bounds.length, gap);
    }

    /** One area for each of the bounds, in a grid over the space they cover together. */
    public static Rectangle[] tileGrid(Rectangle[] bounds) {
        return tile(bounds, 0);
    }

    /** One area for each of the bounds, tiling the given area. */
    public static Rectangle[] tileInArea(Rectangle[] bounds, Rectangle area) {
        return bounds.length == 0 ? new Rectangle[0] : grid(area, bounds.length, 0);
    }

    private static Rectangle union(Rectangle[] bounds) {
        Rectangle all = null;
        for (Rectangle r : bounds) {
            all = all == null ? new Rectangle(r) : all.union(r);
        }
        return all;
    }

    /** A combo is sized as a button is: at least 80 pixels wide, its font's height as preferred. */
    public static void adjustSize(javax.swing.JComboBox<?> combo) {
        combo.setPreferredSize(null);
        Dimension d = combo.getPreferredSize();
        d.width = Math.max(d.width, 80);
        combo.setPreferredSize(d);
    }

    /** The default font, its size changed by the settings' default adjustment. */
    public static Font getFont(belvalio.FontSettings settings) {
        return deriveFontBy(defaultFont(), settings == null ? 0 : settings.getDefaultFontAdjustment());
    }
}
