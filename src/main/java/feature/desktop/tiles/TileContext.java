package feature.desktop.tiles;

import feature.font.FontType;

/**
 * What a tile asks of the tab that holds it: the font its components take.
 */
public interface TileContext {
    FontType getFontType();
}
