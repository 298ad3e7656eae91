package feature.pb.ui.sidecar;

import java.awt.Color;
import java.awt.Component;

import javax.swing.UIManager;

import feature.pb.data.PortfolioBuilderApp;

import veldaren.sidecar.ContentPane;

/**
 * The content of a backtesting sidecar: it stands under the sidecar's header with a toolbar of its
 * own, and is activated while shown.
 */
@SuppressWarnings("serial")
public abstract class SidecarBase extends ContentPane {
    private final BacktestingSidecar parent;
    private final String title;

    protected SidecarBase(BacktestingSidecar parent, String title) {
        this.parent = parent;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public BacktestingSidecar getParentSidecar() {
        return parent;
    }

    /** What the content's buttons and views take their look from: the sidecar. */
    public BacktestingSidecar getContext() {
        return parent;
    }

    /** The portfolio builder's data: templates, library, configuration. */
    public PortfolioBuilderApp getModel() {
        return PortfolioBuilderApp.getInstance();
    }

    public PortfolioBuilderApp getApplication() {
        return PortfolioBuilderApp.getInstance();
    }

    public abstract Component getHeaderComponent();

    public abstract Component getToolbarComponent();

    /** The user asked for the template library. */
    public abstract void onSwitchToLibraryClick();

    /** The content is shown: it lays itself out again. */
    public void onActivate() {
        revalidate();
    }

    /** The content is hidden. */
    public abstract void onDeactivate();

    public Color getBackgroundColor() {
        return parent.getSidecarBackground();
    }

    public Color getForegroundColor() {
        return UIManager.getColor("Label.foreground");
    }

    /** Lays out and paints the content again after its parts changed. */
    public void refreshView() {
        revalidate();
        repaint();
    }
}
