package veldaren.wintab.grid;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The stored content of a grid window: its grid settings. The contents of its cells are kept in
 * the configuration map under the keys built here.
 */
public class WintabGridContent extends AbstractContent {

	private GridSettings gridSettings;

	/** The key under which the content of a cell of the type and name is kept. */
	public static String buildKey(String type, String name) {
		return type + "." + name;
	}

	public static String configKey(String type, String name) {
		return buildKey(type, name);
	}

	/** The key of a cell's wintab: its name and instance id. */
	public static String makeKey(String name, String instanceId) {
		return buildKey(name, instanceId);
	}

	public GridSettings getGridSettings() {
		return gridSettings;
	}

	public void setGridSettings(GridSettings gridSettings) {
		this.gridSettings = gridSettings;
	}

	/** True for content stored by an older settings version, whose grid settings are stale. */
	public boolean isOutdated() {
		return getVersion() < VERSION;
	}

	/** Gives content without grid settings empty ones, of an empty grid. */
	public void refreshGridSettings() {
		if (gridSettings == null) {
			gridSettings = new GridSettings(0, new ExportablePosition(new ExportablePosition.Layout()));
		}
	}

	/** Lays the grid's cells out as the settings say, their contents kept in this content's map. */
	public void applyTo(Grid grid) {
		refreshGridSettings();
		GridModel model = grid.getCellOwner().getGrid();
		if (model != null) {
			model.setConfigurationMap(getConfigurationMap()); // the cells keep their contents in this content's map
			model.setConfiguration(gridSettings.getConfiguration());
			if (model instanceof WintabGridModel) {
				// the view lays the cells out now, not only once the event comes: the window is sized to them
				((WintabGridModel) model).notifyListeners(WintabGridModelEvent.Type.GRID_CONFIGURATION);
			}
		}
	}

	@Override
	public void restoreTabState(int tabIndex, TabEvent settings) {
	}

	@Override
	public void restoreState(Tabable tab) {
	}

	@Override
	public void initContent() {
		refreshGridSettings();
	}

	@Override
	public boolean isCustomizable() {
		return false;
	}

	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.of(getAppSettings());
	}
}
