package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import veldaren.layout.TableConstraints;
import veldaren.layout.TableSpec;

/**
 * The CellLayout of veldaren.layout, with no gaps between the cells, under the name its callers
 * use. It takes BorderLayout's names too: WEST, CENTER and EAST put the component in the first,
 * second (which takes the spare width) and third column, SOUTH in a row below the rows there are.
 * In a cell narrower than its parts, the first column (a caption) gives up its width first.
 */
public class CellLayout extends veldaren.layout.CellLayout {

	public CellLayout() {
		super(0, 0);
		getColumns().set(1, TableSpec.FILL, 0);
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraint) {
		if (constraint instanceof String) {
			constraint = BorderLayout.SOUTH.equals(constraint) ? new TableConstraints(getRows().getCount(), 1, 0, 1)
					: new TableConstraints(0, 1, BorderLayout.WEST.equals(constraint) ? 0 : BorderLayout.EAST.equals(constraint) ? 2 : 1, 1);
		}
		super.addLayoutComponent(comp, constraint);
	}

	@Override
	public void layoutContainer(Container parent) {
		getColumns().set(0, TableSpec.FIXED, 0);
		getColumns().set(0, TableSpec.MAXIMUM, Math.max(0, parent.getWidth() - preferredLayoutSize(parent).width));
		super.layoutContainer(parent);
		getColumns().set(0, TableSpec.PREFERRED, 0);
	}
}
