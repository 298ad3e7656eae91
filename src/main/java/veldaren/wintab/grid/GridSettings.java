package veldaren.wintab.grid;

/**
 * The settings of a grid: its id (settings of one id come from the same defaults), the
 * configuration of its cells, and whether they changed since they were stored.
 */
public class GridSettings {

	private final int id;
	private final ExportablePosition configuration;
	private boolean changed;

	public GridSettings(int id, ExportablePosition configuration) {
		this.id = id;
		this.configuration = configuration;
	}

	public int getId() {
		return id;
	}

	public ExportablePosition getConfiguration() {
		return configuration;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
