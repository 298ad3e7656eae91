package veldaren.wintab.grid;

import veldaren.wintab.GridOwner;

/**
 * Something done to each cell of a grid view.
 */
interface WintabAction {

	void apply(GridOwner gridOwner);
}
