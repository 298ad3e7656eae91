package jclient;

import jcolumn.Layout;

import jtable.layout.ArrayUpdater;

/**
 * What a scanner's table is made with: the model of the scanner's rows, with their layout and the
 * updater that fills them.
 */
public abstract class TableConfig extends PositionModel
{
	protected TableConfig(Layout layout, ArrayUpdater updater, boolean smallLook) {
		super(layout, updater, smallLook);
	}
}
