package veldaren.wintab.grid;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.ContentPane;
import veldaren.wintab.WintabModel;

/**
 * The model of a grid wintab: the cells of its grid configuration, each built from the wintab
 * configuration map. It is the content pane of the grid's window.
 */
public interface GridModel extends WintabModel, ContentPane {

	void setConfiguration(ExportablePosition configuration);

	void setConfigurationMap(IWintabConfigurationMap configurationMap);
}
