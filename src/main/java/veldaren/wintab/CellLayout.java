package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;

import veldaren.layout.TableConstraints;

/**
 * The CellLayout of veldaren.layout, with no gaps between the cells, under the name its callers
 * use. It takes BorderLayout's names too: SOUTH puts the component in a row below the rows there
 * are, any other name in the first cell.
 */
public class CellLayout extends veldaren.layout.CellLayout {

	public CellLayout() {
		super(0, 0);
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraint) {
		if (constraint instanceof String) {
			constraint = BorderLayout.SOUTH.equals(constraint) ? new TableConstraints(getRows().getCount(), 1, 0, 1) : null;
		}
		super.addLayoutComponent(comp, constraint);
	}
}
