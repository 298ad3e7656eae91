package feature.desktop.tiles;

import trader.common.hotkey.HotkeyHandler;

/**
 * The hotkey handler of a desktop tile: the tile's hotkeys run under the scope that the tile
 * names, with the application's hotkey manager.
 */
public class TileHotkeyHandler extends HotkeyHandler {

    public TileHotkeyHandler(TabTile tile, Object scope) {
        super(scope);
    }
}
