/*
 * Frame for the Daily Lineup: a grid window with a content panel north of the grid, a LineupSouth
 * component at the bottom and a lineup-themed toolbar. The constructor builds the content,
 * installs the south component and registers a font listener with the font manager. destroyWindow
 * removes that listener and destroys the content, so each window must be destroyed to release
 * them. Fonts reach the south component and the content on setGrid and through applyFont. It keeps
 * one sidecar for all types and defers a welcome task until the welcome launcher is ready.
 */
package feature.lineup;

import feature.font.FontManager;
import feature.font.FontType;
import feature.welcome.ReadyListener;
import feature.welcome.WelcomeAware;
import feature.welcome.WelcomeLauncher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLayeredPane;

import jclient.ClientApp;
import jclient.FontListener;

import veldaren.plaf.ColoredComponent;
import veldaren.plaf.FrameRootPaneUI;
import veldaren.plaf.ToolbarPanel;
import veldaren.plaf.blade.BladeAware;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarHost;
import veldaren.sidecar.SidecarType;
import veldaren.wintab.grid.Grid;
import veldaren.wintab.grid.GridWindow;

import jutils.ColorScheme;

import trader.common.IconCatalog;

import twslaunch.desktop.DesktopAware;

@SuppressWarnings("serial")
public class DailyLineupWindow extends GridWindow implements ColoredComponent, BladeAware, WelcomeAware, DesktopAware, SidecarHost {

    public static String WINDOW_TITLE = "Daily Lineup";

    private final WindowContent content;
    private Sidecar sidecar;
    private final FontListener fontListener;
    /**
     * Set only by setSouthComponent when it gets a LineupSouth; any other component leaves the
     * earlier value.
     */
    private LineupSouth south;

    public WindowContent getContent() {
        return content;
    }

    @Override
    public Color getBackgroundColor() {
        return ColorScheme.PANEL_BACKGROUND;
    }

    @Override
    public FontType getFontType() {
        return FontType.DAILY_LINEUP;
    }

    @Override
    public void onInitialize() {
        LineupStyler.style(getSouth());
    }

    private static FontManager getFontManager () { return ClientApp.getInstance().getFontManager(); }

    @SuppressWarnings("unchecked")
    public DailyLineupWindow() {
        super(WINDOW_TITLE, IconCatalog.DAILY_LINEUP);
        content = new WindowContent();
        // Goes through the override below, which records the component as the south, styles it and
        // hands it to the superclass.
        setSouthComponent(new LineupSouth());
        fontListener = new WindowFontListener(this);

        // Toolbar styling is repeated in onOpened, before the superclass's handling.
        styleLayeredComponents ();

        // The lineup theme is set only when the root pane uses FrameRootPaneUI; any other UI is
        // left as it is.
        if(getRootPane().getUI() instanceof FrameRootPaneUI)
            ((FrameRootPaneUI)getRootPane().getUI()).setTheme(LineupStyler.THEME);
        getFontManager().addListener( getFontType(), fontListener);
    }

    // styles the first toolbar found on the layered pane
    private void styleLayeredComponents () {
        JLayeredPane layeredPane = getRootPane().getLayeredPane();
        for (int i = 0; i < layeredPane.getComponentCount(); i++)
        {
            Component cmp = layeredPane.getComponent(i);
            if (! (cmp instanceof ToolbarPanel))
                continue;

            final ToolbarPanel bl = (ToolbarPanel) layeredPane.getComponent(i);
            LineupStyler.style(bl);
            bl.setTheme(LineupStyler.THEME);
            // Border removed and hidden so no frame is drawn around the toolbar.
            bl.setBorder(null);
            bl.setBorderVisible(false);
            return;
        }
    }

    @Override
    public void clearContent() {
        content.clear();
    }

    @Override
    protected void onOpened() {
        styleLayeredComponents();
        super.onOpened();
    }

    @Override
    public void setGrid(Grid grid) {
        super.setGrid(grid);
        // The content goes north after the superclass installs the grid, then the lineup font is
        // applied.
        getContentPane().add(content, BorderLayout.NORTH);
        applyFont(getFontType().font());
    }

    @Override
    public void setSouthComponent(Component component) {
        if (component instanceof LineupSouth) south = (LineupSouth) component;
        LineupStyler.style(component);
        super.setSouthComponent(component);
    }

    LineupSouth getSouth() {
        return south;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void destroyWindow(boolean closeGrid) {
        // Removed before the content and window are torn down, so later font changes do not reach
        // a destroyed window.
        getFontManager().removeListener( getFontType(), fontListener);
        content.destroy();
        super.destroyWindow(closeGrid);
    }

    @Override
    public int getContentHeight() {
        // Example: content preferring 40 px plus a toolbar 24 px high with 4 px extra gives 68;
        // with no toolbar it stays 40.
        int height = content.getPreferredHeight();

        ToolbarPanel toolBar = getToolbar();
        if (toolBar != null)
            height += toolBar.getHeight() + toolBar.getExtraHeight();

        return height;
    }

    public void applyFont(Font f12d) {
        // The south is null when no LineupSouth was installed; the content is updated in every
        // case.
        if (getSouth() != null) {
            getSouth().applyFont(f12d);
        }
        content.applyFont(f12d);
    }

    /**
     * The task runs once the welcome has finished and the first workspace stands, or at once where
     * no welcome runs.
     */
    public void setWelcomeTask(ReadyListener task) {
        // With no welcome launcher registered, the task runs at once on the calling thread.
        WelcomeLauncher welcome = ClientApp.getInstance().lookup(WelcomeLauncher.class);
        if (welcome != null)
            welcome.addReadyListener(task);
        else
            task.onReady();
    }

    @Override
    public Sidecar getSidecar(SidecarType sidecarType) {
        // The type is ignored: one slot serves every sidecar type.
        return sidecar;
    }

    @Override
    public void clearSidecar(Sidecar sidecar) {
        // Clears the slot whichever sidecar is passed.
        this.sidecar = null;
    }

    @Override
    public void setSidecar(SidecarType type, Sidecar sidecar) {
        this.sidecar = sidecar;
    }
}
