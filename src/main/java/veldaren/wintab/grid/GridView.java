package veldaren.wintab.grid;

import java.awt.Component;

import veldaren.wintab.Tabable;

/**
 * The view of a grid wintab; its view container is the component that holds the cells.
 */
public abstract class GridView implements Tabable {

	public abstract Component getViewContainer();
}
