package feature.pb.ui;

import feature.desktop.DesktopWorkspace;
import feature.desktop.tiles.DesktopTile;
import feature.desktop.tiles.TileComponent;
import feature.desktop.tiles.TileContent;
import feature.desktop.tiles.TileController;
import feature.desktop.tiles.TilePanel;
import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.pb.data.PortfolioBuilderApp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.util.EnumMap;
import java.util.Map;

import jclient.CustomTable;
import jclient.PositionModel;

import jutils.Log;

import trader.tab.TabEvent;
import trader.tab.TabInfo;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarHolder;
import veldaren.sidecar.SidecarType;

/**
 * A portfolio builder tile: it shows the panel that its subclass builds, or the component of the
 * controller that its subclass makes, under the subclass's title, and hands the payload events
 * that reach it on to both. It keeps the windows of the sidecars it launches by kind.
 */
public abstract class ControlTileBase extends DesktopTile implements PayloadEventListener {

    /** Runs the tiles under a test: no animation is started. */
    static final String TEST_MODE = "pb.testMode";

    private final Map<SidecarType, SidecarHolder> sidecarHolders = new EnumMap<SidecarType, SidecarHolder>(SidecarType.class);
    private final DesktopWorkspace floatingTabs = new DesktopWorkspace();
    private TileController controller;

    protected ControlTileBase(TileContent content) {
        super(content);
    }

    /** The title the tile shows: its content's, unless the tile names its own. */
    public String getTitleText() {
        return getParentTile().getTitle();
    }

    @Override
    public String getTitle() {
        return getTitleText();
    }

    /** Makes the controller whose component the tile shows; a tile that builds its own panel has none. */
    protected TileController createController() {
        return null;
    }

    /** Builds the panel that the tile shows: the component of its controller. */
    protected TilePanel createTilePanel() {
        TilePanel panel = new TilePanel(this);
        controller = createController();
        if (controller instanceof Component) {
            panel.setLayout(new BorderLayout());
            panel.add((Component) controller, BorderLayout.CENTER);
        }
        return panel;
    }

    @Override
    protected TilePanel createPanel() {
        return createTilePanel();
    }

    /** The tile, as the source of the events that it sends. */
    public TileComponent getTile() {
        return this;
    }

    @Override
    public void handlePayloadEvent(PayloadEvent payload) {
        TilePanel panel = getView();
        if (panel instanceof PayloadEventListener) {
            ((PayloadEventListener) panel).handlePayloadEvent(payload);
        }
        if (controller instanceof PayloadEventListener) {
            ((PayloadEventListener) controller).handlePayloadEvent(payload);
        }
    }

    /** The tile leaves its window: its controller is destroyed. */
    public void onDestroy(TabEvent event) {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    @Override
    public void detach(TabEvent container) {
        super.detach(container);
        onDestroy(container);
    }

    /** The window the tile is shown in. */
    public Window ownerWindow() {
        return Log.getWindow(getTabEvent());
    }

    /** A tile has no page. */
    public PositionModel positionModel() {
        return null;
    }

    /** A tile has no table. */
    public CustomTable table() {
        return null;
    }

    /** Where the tile stands: floating tiles keep their tabs of their own. */
    public TabInfo getTabInfo() {
        return new TabInfo(isFloating(), floatingTabs);
    }

    public void setSidecar(SidecarType type, Sidecar sidecar) {
        addSidecar(type, sidecar);
    }

    public void clearSidecar(Sidecar sidecar) {
        removeSidecar(sidecar);
    }

    /** Closes the tile's sidecars of the given types. */
    public void updateSidecars(SidecarType... types) {
        for (SidecarType type : types) {
            Sidecar sidecar = getSidecar(type);
            if (sidecar != null) {
                sidecar.dispose();
            }
        }
    }

    public boolean isTestMode() {
        return Boolean.getBoolean(TEST_MODE);
    }

    /** The holder of the launched sidecar window of the kind, or null when none was launched. */
    public SidecarHolder getSidecarHolder(SidecarType type) {
        return sidecarHolders.get(type);
    }

    /** Keeps the holder as the one of its kind. */
    public void setSidecarHolder(SidecarHolder holder) {
        sidecarHolders.put(holder.getType(), holder);
    }

    /** The portfolio builder the tile works in. */
    public PortfolioBuilderApp getSession() {
        return PortfolioBuilderApp.getInstance();
    }
}
