/*
 * Builds a transparent Swing panel of filter rows from a ConfigItem, all at once in the
 * constructor, sized by the style source's font type. The optional "Title" child becomes the first
 * row. Each child of "Filters" is loaded by FilterLoader into a FilterRowBuilder, which fills an
 * empty row panel. Each child of "FilterSelector" then becomes a FilterVehiclePanel row. The
 * selector panels are collected in filterWidgets, which getFilterEditors reads and destroy walks.
 * A BT_SORTING_CRITERIA child hides any BT_RANKING_CRITERIA child; without one, the ranking child
 * is shown.
 */
package feature.pb.ui.sidecar;

import feature.font.FontType;
import feature.pb.data.BacktestingToolTemplateProxy;
import feature.pb.data.FilterRegistry;
import feature.pb.data.PortfolioBuilderApp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.layout.LayoutPanel;
import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.layout.TableSpec;

import jutils.Log;

import scanner.ConfigItem;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterLoader;
import scanner.filter.ui.FilterEditor;
import scanner.filter.ui.FilterWidget;
import scanner.sidecar.vehicle.VehicleBuilder;
import scanner.sidecar.vehicle.VehicleContext;
import scanner.sidecar.vehicle.VehicleHost;

import trader.common.ComponentFactory;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Panel hosting the filter rows configured for a sidecar.
 */
@SuppressWarnings({ "serial" })
public class SidecarFilterPanel extends JPanel implements AccountSearchListener {

    // Gaps in unscaled units: the constructor of each TableLayout passes them through
    // getScaledWidth, while the column and row sizing calls use OUTER_GAP as it stands.
    private static final int OUTER_GAP = 3;
    private static final int LABEL_GAP = 5;
    private static final int ROW_GAP = 3;
    private static final int CELL_GAP = 3;

    private final BacktestingToolTemplateProxy templateProxy;
    private final ConfigItem config;
    private final BacktestingSidecar styleSource;
    private final VehicleHost vehicle;
    // getFilterWidgets returns this list itself, so callers see later additions, and destroy walks
    // the same list.
    private final List<FilterWidget> filterWidgets = new ArrayList<FilterWidget>();
    private final VehicleContext vehicleContext;

    public List<FilterWidget> getFilterWidgets() {
        return filterWidgets;
    }

    /** The rows that edit one filter each. */
    public List<FilterEditor> getFilterEditors() {
        // A new list is built on each call; it keeps the FilterEditor entries of filterWidgets in
        // their original order and drops the rest.
        List<FilterEditor> editors = new ArrayList<FilterEditor>();
        for (FilterWidget widget : filterWidgets) {
            if (widget instanceof FilterEditor) {
                editors.add((FilterEditor) widget);
            }
        }
        return editors;
    }

    /**
     * Returns the data source for the filters.
     */
    protected PortfolioBuilderApp getDataSource() {
        // buildContent gets the filter registry through this method, so an override changes where
        // filter names are looked up.
        return PortfolioBuilderApp.getInstance();
    }

    protected BacktestingToolTemplateProxy getTemplateProxy() {
        return templateProxy;
    }

    /**
     * Returns the font type of the style source.
     */
    protected FontType getFontType() {
        return styleSource.getFontType();
    }

    public SidecarFilterPanel(final VehicleHost vehicle, final BacktestingToolTemplateProxy templateProxy, final ConfigItem config, final BacktestingSidecar styleSource,
            VehicleContext vehicleContext) {
        // All fields are assigned before buildContent runs, because building reads config,
        // styleSource, vehicle, vehicleContext and the template proxy.
        this.templateProxy = templateProxy;
        this.vehicle = vehicle;
        this.config = config;
        this.styleSource = styleSource;
        this.vehicleContext = vehicleContext;

        setLayout(new BorderLayout());
        setOpaque(false);

        // Build GUI
        add(buildContent(), BorderLayout.CENTER);
        ComponentFactory.initComponent((Component) this);
    }

    /**
     * Creates the panel that takes care of displaying the filters.
     */
    private JPanel buildContent() {
        JPanel ratioTarget = new LayoutPanel();
        ratioTarget.setOpaque(false);

        // Retrieve definitions for this panel
        ConfigItem title = config.getChild("Title");
        ConfigItem filters = config.getChild("Filters");

        // With no "Filters" child the panel stays empty: no border is set, and the title and any
        // "FilterSelector" rows are ignored.
        if (filters == null)
            return ratioTarget;

        // One row is reserved per filter child plus one for the title, so 4 filters and a title
        // give 5 rows; selector rows are added beyond this count further down.
        int rowCount = filters.size();

        // Add an extra row for a potential title
        if (title != null)
            rowCount++;

        // Font type of the style source
        FontType ft = styleSource.getFontType();

        // Add some space around the whole set of filter rows
        int padding = ft.getScaledWidth(OUTER_GAP);
        ratioTarget.setBorder(BorderFactory.createEmptyBorder(padding, 0, padding, 0));

        // Only the exact attribute value "2cell" selects two columns; a missing or different value
        // gives one.
        int colCount = "2cell".equals(config.getAttribute("Layout")) ? 2 : 1;

        // Major layout
        TableLayout rl = new TableLayout(ft.getScaledWidth(LABEL_GAP), ft.getScaledWidth(ROW_GAP), rowCount, colCount);
        if (colCount == 2) {
            rl.getSpec().setColumnSizing(0, OUTER_GAP, 0);
            rl.getSpec().setColumnSizing(1, OUTER_GAP, 0);
        }

        ratioTarget.setLayout(rl);

        int row = 0;

        // Row title?
        if (title != null) {
            JLabel c = new JLabel(title.getText());
            c.setFont(ComponentFactory.titleFont(ft.font()));
            JPanel p = wrapInPanel(c);
            // The title spans every column, and the post-increment makes the filter rows start at
            // row 1.
            ratioTarget.add(p, new TableConstraints(row++, 1, 0, colCount, 4, 3));
        }

        // Find out if there's a special filter to manage sorting of results
        FilterRegistry filterTable = getDataSource().getFilterRegistry();
        ConfigItem sortingItem = null;

        // The first matching child wins; the loop stops there.
        for (ConfigItem item : filters)
            if (Log.sameText("BT_SORTING_CRITERIA", item.getName())) {
                sortingItem = item;
                break;
            }
        // For children [A, BT_RANKING_CRITERIA, BT_SORTING_CRITERIA], hasSorting is true, so A and
        // the sorting row are shown. Without the sorting child, A and the ranking row are shown.
        boolean hasSorting = sortingItem != null;
        // Scan filters
        for (ConfigItem fcfg : filters) {
            // Ranking criteria are skipped when a sorting filter is present
            if (hasSorting && Log.sameText("BT_RANKING_CRITERIA", fcfg.getName()))
                continue;
            if (!hasSorting && Log.sameText("BT_SORTING_CRITERIA", fcfg.getName()))
                continue;

            // Sorting rows get a BorderLayout content area in createFilterRow and, in one-column
            // mode, are added without a wrapper.
            boolean isSorting = Log.sameText("BT_INDEX_COMPARISON", fcfg.getName())
                    || Log.sameText("BT_SORTING_CRITERIA", fcfg.getName());

            JComponent rr = createFilterRow(fcfg, filterTable, isSorting);
            // A filter that fails to build is skipped without using up a row index, so the rows
            // that follow close the gap.
            if (rr == null) {
                continue;
            }

            JPanel p;

            // Extract components and associate them with the layout
            // constraints
            if (colCount == 2) {
                // In two-column mode each child of the built row is wrapped and placed in the next
                // column; a row with a single child spans both columns.
                int cc = 0;
                Component[] children = rr.getComponents();
                for (Component c : children) {
                    p = wrapInPanel(c);
                    ratioTarget.add(p, new TableConstraints(row, 1, cc++, children.length < 2 ? 2 : 1, 0, 2));
                }
            } else if (isSorting) {
                // Each sorting row placed in one-column mode reconfigures column 0 of the outer
                // layout before it is added.
                rl.getSpec().configureColumn(0, 8, 100, 1);
                ratioTarget.add(rr, new TableConstraints(row, 1, 0, 1, 0, 2));
            } else {
                p = wrapInPanel(rr);
                ratioTarget.add(p, new TableConstraints(row, 1, 0, 1, 0, 2));
            }

            row++;
        }

        // Filter selector rows last
        ConfigItem selector = config.getChild("FilterSelector");
        if (selector != null) {
            TableSpec l = rl.getSpec();
            for (ConfigItem fcfg : selector) {
                AbstractFilter loader = filterTable.getFilter(fcfg.getName());

                if (loader == null)
                    continue;

                // Every selector row gets its own listener bound to this panel.
                FilterVehicleListener li = new FilterVehicleListener(this);

                VehicleBuilder vb = new VehicleBuilder().withFilter(loader).withHost(vehicle).withListener(li).withFlag(false)
                        .withFontType(ft).withContext(vehicleContext);

                // Selector rows were not counted in rowCount, so sizing for each one is added here
                // as it is placed.
                l.addRowSizing(row, 3, 0);
                FilterVehiclePanel w = new FilterVehiclePanel(vb, getTemplateProxy());
                // A selector panel spans every column the outer layout has, one or two.
                ratioTarget.add(w, new TableConstraints(row, 1, 0, l.getColumnCount()));
                filterWidgets.add(w);
                row++;
            }
        }
        return ratioTarget;
    }

    /**
     * Helper to wrap a component inside a lightweight panel.
     */
    private JPanel wrapInPanel(Component c) {
        // Every wrapper is made transparent so the parent's background shows through.
        JPanel p = ComponentFactory.wrap(c, 0, 0, 0);
        p.setOpaque(false);
        return p;
    }

    @SuppressWarnings("unchecked")
    private JComponent createFilterRow(final ConfigItem fcfg, final FilterRegistry filterTable, final boolean sort) {
        // Builds a one-cell row holding an empty content panel that FilterRowBuilder fills during
        // loading. Returns null if loading throws or if the builder clears the created flag;
        // otherwise returns the row.
        JPanel row = new JPanel();

        FontType ft = styleSource.getFontType();
        TableLayout rl = new TableLayout(ft.getScaledWidth(ROW_GAP), ft.getScaledWidth(CELL_GAP), 1, 1);
        rl.getSpec().configureColumn(0, 8, 100, 0);
        rl.getSpec().setRowSizing(0, OUTER_GAP, 0);

        row.setLayout(rl);
        row.setOpaque(false);

        // Add content placeholder
        final JPanel content = new JPanel();
        content.setOpaque(false);

        // Sorting rows use a BorderLayout content area, and the other rows lay their parts left to
        // right; the two also differ in the fifth constraint argument.
        if (sort) {
            content.setLayout(new BorderLayout());
            row.add(content, new TableConstraints(0, 1, 0, 1, 0, 3));
        } else {
            content.setLayout(new BoxLayout(content, BoxLayout.X_AXIS));
            row.add(content, new TableConstraints(0, 1, 0, 1, 4, 3));
        }

        // Cover cases where filter creation fails.
        final AtomicBoolean created = new AtomicBoolean(true);
        try {
            FilterLoader.forConfig(fcfg).load(new FilterRowBuilder(this, filterTable, content, rl, row, created, sort));
        } catch (Exception e) {
            // The configuration text is logged with the exception, and returning null makes
            // buildContent skip this row.
            Log.error("Unable to create filter from details: " + fcfg.getText(), e);
            return null;
        }
        if (!created.get()) {
            Log.warning("Filter was not created for %s", new Object[] { fcfg.getText() });
            return null;
        }
        return row;
    }

    /**
     * Clean-up code.
     */
    @Override
    public void destroy() {
        // Only the widgets held in filterWidgets are destroyed here.
        for (FilterWidget widget : filterWidgets)
            widget.destroy();
    }

}
