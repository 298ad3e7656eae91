package feature.desktop.tiles;

/**
 * The component that a tile tab builds to show and run its content; it is destroyed with the tab.
 */
public interface TileController {
    void destroy();
}
