package feature.desktop.tiles;

import belvalio.AbstractContent;

import trader.common.DataModel;

/**
 * A desktop tile that names its title and the data behind it; the tab's common parts are the
 * tile's.
 */
public abstract class BaseTile extends Tile {

    protected BaseTile(AbstractContent content) {
        super(content);
    }

    @Override
    public abstract String getTitle();

    @Override
    public abstract DataModel getDataModel();
}
