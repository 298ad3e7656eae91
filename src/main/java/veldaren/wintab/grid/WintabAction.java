package veldaren.wintab.grid;

import veldaren.wintab.ChangeListener2;

/**
 * Something done to each cell of a grid view.
 */
interface WintabAction {

	void apply(ChangeListener2 gridOwner);
}
