package feature.desktop.tiles;

/**
 * What a tile content builds to show itself on the desktop: the tile that hosts it.
 */
public interface TileComponent {
}
