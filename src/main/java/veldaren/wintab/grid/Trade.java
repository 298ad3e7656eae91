package veldaren.wintab.grid;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.WintabModel;

/**
 * The model of a grid wintab: the cells of its grid configuration, each built from the wintab
 * configuration map.
 */
public interface Trade extends WintabModel {

	void setConfiguration(ExportablePosition configuration);

	void setConfigurationMap(IWintabConfigurationMap configurationMap);
}
