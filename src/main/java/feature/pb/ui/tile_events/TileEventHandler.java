package feature.pb.ui.tile_events;

import feature.event.PayloadEvent;

/**
 * Takes the payload events that reach a tile or its panel and calls the part that handles each.
 */
public interface TileEventHandler {

    void handle(PayloadEvent event);
}
