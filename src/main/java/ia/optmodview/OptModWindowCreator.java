/*
 * Builds and opens the model viewer's combined layout: one container with an IV viewer docked
 * above a term-structure window. createSettings describes these three windows as
 * WindowConfigurations that share one WindowGroup and the container's id. Each content is seeded
 * from the stored volatility-lab configuration and then switched to the requested instrument.
 * openTermStructure takes a WindowsSettings and builds chart pages for each configuration that
 * holds a viewer or term-structure content. It opens those pages placed relative to the main
 * window.
 */
package ia.optmodview;

import feature.desktop.DesktopHelper;
import feature.desktop.DesktopType;

import ia.optmodview.model.Constraints;
import ia.opttermstruct.OptTermContent;

import java.awt.Rectangle;

import jclient.ClientApp;
import jclient.Instrument2;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;
import belvalio.WindowsSettingsLabsHelper;

import trader.common.StatusInfo;
import trader.common.factory.AppFactory;
import trader.common.factory.WindowFactory;

/**
 * An enum with no constants, so it cannot be instantiated and serves only as a holder of static
 * methods.
 */
public enum OptModWindowCreator {;
    private static final int WIDTH = 800;
    private static final Rectangle CONTAINER_BOUNDS = new Rectangle(0, 0, WIDTH, 600);
    /**
     * The IV viewer takes the top 400 pixels of the 800 by 600 container. The term structure takes
     * the remaining 200, starting at y = 600 - 200 = 400, so the two tile the container without
     * overlap.
     */
    private static final Rectangle TERM_STRUCTURE_BOUNDS = new Rectangle(0, 600 - 200, WIDTH, 200);
    private static final Rectangle IV_VIEWER_BOUNDS = new Rectangle(0, 0, WIDTH, 400);

    static private ClientApp control() { return ClientApp.getInstance(); }

    private static AppFactory appFactory() { return control().getAppFactory(); }

    /**
     * Creates a combined settings requesting opening multiple windows.
     * @param src preferred quote instrument; the default one is used if it is not supported
     * @return init settings for all used windows
     */
    public static WindowsSettings createSettings(Instrument2 src) {
        WindowGroup window = WindowGroup.create();
        // An instrument the model constraints reject is replaced by the default, so both contents
        // are built for the same instrument.
        src = Constraints.accept(src) ? src : Instrument2.DEFAULT;

        WindowConfiguration container = createContainer(window, CONTAINER_BOUNDS);
        // The container's id is handed to both child windows so they are docked inside it.
        String name = DesktopHelper.getContainerId(container);
        WindowsSettings rv = new WindowsSettings();
        rv.addConfiguration(container);
        rv.addConfiguration( createIvViewerWindow(window, src, name) );
        rv.addConfiguration( createTermStructureWindow(window, src, name) );
        WindowsSettingsLabsHelper.prepareLabSettings(container, rv, DesktopType.MODEL_VIEWER );
        return rv;
    }

    /**
     * Shows the term structure window of the settings, in a tab book of its own: the chart of its
     * underlying's implied volatilities over the expiries, for the dates ticked in the term
     * structure view beside it; and the IV viewer's window, the volatility smile of its quote
     * type's option chain.
     */
    public static void openTermStructure(WindowsSettings settings) {
        // Falls back to the screen's usable bounds when there is no main frame; the area is read
        // once and used to place every page.
        Rectangle area = ClientApp.getMainFrame() != null ? ClientApp.getMainFrame().getBounds()
            : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        for (WindowConfiguration window : settings.getAllConfigurations()) {
            // Each configuration is checked for both content types independently, so one holding
            // both would open two pages.
            OptModViewContent viewer = window.findContent(OptModViewContent.class);
            if (viewer != null) {
                javax.swing.JPanel page = new javax.swing.JPanel(new java.awt.BorderLayout());
                com.ib.chart.subchart.VolatilitySmileView smile = new com.ib.chart.subchart.VolatilitySmileView(
                        new com.ib.chart.subchart.SubChartOwner(OptModWindowType.COMBINED.tag().getText()), viewer.getPrimaryQuoteType());
                smile.activate(new com.ib.chart.subchart.ContentValue(new com.ib.chart.ChartView(
                        new com.ib.chart.charting.ChartModel(new belvalio.chart.TwsChartSettings()), page)));
                // smile::close is handed over as the page's closing action.
                trader.option.OptionPages.open(control(), viewer, smile.getName(), page, placed(window, area), smile::close);
            }
            ia.opttermstruct.OptTermContent content = window.findContent(ia.opttermstruct.OptTermContent.class);
            if (content != null) {
                // Every term-structure source created here gets the same SERIES_COLORS list.
                app.talredor.TermStructureSource<ia.opttermstruct.OptTermContent> source = new app.talredor.TermStructureSource<ia.opttermstruct.OptTermContent>(content, SERIES_COLORS);
                app.talredor.TermStructureViewPanel view = new app.talredor.TermStructureViewPanel(source);
                app.talredor.VolatilityTermStructureChart chart = new app.talredor.VolatilityTermStructureChart(source);
                ia.opttermstruct.OptTermLoader loader = new ia.opttermstruct.OptTermLoader(source);
                javax.swing.JPanel page = new javax.swing.JPanel(new java.awt.BorderLayout());
                page.add(chart.getComponent(), java.awt.BorderLayout.CENTER);
                page.add(view, java.awt.BorderLayout.EAST);
                // The closing action tears down the loader first, then the view, then the chart.
                trader.option.OptionPages.open(control(), content, new trader.common.tag.TagDescription("Term_Structure").getText(), page, placed(window, area), () -> {
                    loader.destroy();
                    view.destroy();
                    chart.destroy();
                });
            }
        }
    }

    /** The window's bounds in its container's, the container centred on the area (the main window's, taken once for all). */
    private static Rectangle placed(WindowConfiguration window, Rectangle area) {
        Rectangle placed = window.getBounds();
        // Shifts by half the room left around the 800 by 600 container. For an area at (0, 0) of
        // 1920 by 1080 the shift is (560, 240), so a term-structure window at (0, 400) lands at
        // (560, 640). An area smaller than the container gives a negative shift.
        placed.translate(area.x + (area.width - CONTAINER_BOUNDS.width) / 2, area.y + (area.height - CONTAINER_BOUNDS.height) / 2);
        return placed;
    }

    /** The colours of the term structure's dates: live, today, the presets, then the others'. */
    private static final java.util.List<java.awt.Color> SERIES_COLORS = java.util.Arrays.asList(java.awt.Color.RED, java.awt.Color.BLUE,
            new java.awt.Color(0, 140, 0), java.awt.Color.ORANGE, java.awt.Color.MAGENTA, java.awt.Color.CYAN.darker(), java.awt.Color.GRAY);

    private static WindowConfiguration createContainer(WindowGroup window, Rectangle bounds) {
        return DesktopHelper.createContainerConfiguration( appFactory().getContainerFactory().getType().createStatus(), window,
                OptModWindowType.COMBINED.tag().getName(), bounds);
    }

    private static WindowConfiguration createIvViewerWindow(WindowGroup window, Instrument2 src, String id) {
        // Content starts from the stored IV viewer configuration, and its quote type is then
        // overridden by src, which wins over the configured one.
        OptModViewContent content = new OptModViewContent().applyConfig(control().getSettings().getVolatilityLabSettings().getOptModViewConfig());
        content.selectQuoteType(src);
        WindowConfiguration rv = createWindow(appFactory().getIvViewerFactory(), window, id, IV_VIEWER_BOUNDS);
        rv.setContent(content);
        return rv;
    }

    private static WindowConfiguration createTermStructureWindow(WindowGroup window, Instrument2 src, String id) {
        OptTermContent content = new OptTermContent().applyConfig( control().getSettings().getVolatilityLabSettings().getOptTermConfig() );
        content.selectQuoteType(src);
        WindowConfiguration rv = createWindow(appFactory().getTermStructureFactory(), window, id, TERM_STRUCTURE_BOUNDS);
        rv.setContent(content);
        return rv;
    }

    private static WindowConfiguration createWindow(WindowFactory factory, WindowGroup window, String id, Rectangle bounds) {
        StatusInfo status = factory.getType().createStatus();
        status.setEnabled(true);
        // Named by the factory's type name and the status's name. The status is enabled, the
        // window marked open and docked, and the group plus container id tie it to the combined
        // layout.
        WindowConfiguration rv = new WindowConfiguration(factory.getTypeName(), status.getName() );
        rv.setStatus(status);
        rv.setOpen(true);
        rv.setDocked(true);
        rv.setBounds(bounds);
        rv.setGroup(window);
        rv.setContainerId(id);
        return rv;
    }
}
