package feature.desktop.tiles.model;

/**
 * A piece of work queued on a tile data model; the model runs it with execute().
 */
public abstract class ModelTask {

	private final TileDataModel m_parent;

	protected ModelTask(final TileDataModel parent) {
		m_parent = parent;
	}

	public TileDataModel getParent() {
		return m_parent;
	}

	public abstract void execute();
}
