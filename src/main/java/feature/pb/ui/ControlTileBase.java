package feature.pb.ui;

import feature.desktop.tiles.DesktopTile;
import feature.desktop.tiles.TileComponent;
import feature.desktop.tiles.TileContent;
import feature.desktop.tiles.TilePanel;
import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;

/**
 * A portfolio builder tile: it shows the panel that its subclass builds, under the subclass's
 * title, and hands the payload events that reach it on to that panel.
 */
public abstract class ControlTileBase extends DesktopTile implements PayloadEventListener {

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

    /** Builds the panel that the tile shows. */
    protected abstract TilePanel createTilePanel();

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
    }
}
