package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out in a table of rows and columns, each component in the cells its
 * TableConstraints name, with gaps between the columns and between the rows. How the rows and
 * columns are sized is in the layout's TableSpec.
 */
public class TableLayout
	implements LayoutManager2
{
	private final int hgap;
	private final int vgap;
	private final TableSpec spec;
	private final Map<Component, TableConstraints> constraints = new HashMap<Component, TableConstraints>();
	/** Where the columns of the last layout start, and how wide they are. */
	private int[] columnStarts = new int[0];
	private int[] columnSizes = new int[0];

	public TableLayout(int hgap, int vgap, int rows, int columns)
	{
		this(hgap, vgap, new TableSpec(rows, columns));
	}

	protected TableLayout(int hgap, int vgap, TableSpec spec)
	{
		this.hgap = hgap;
		this.vgap = vgap;
		this.spec = spec;
	}

	public TableSpec getSpec()
	{
		return spec;
	}

	/** The spec, through which columns are sized. */
	public TableSpec getColumnModel()
	{
		return spec;
	}

	public ColumnSettings getRows()
	{
		return spec.getRows();
	}

	public ColumnSettings getColumns()
	{
		return spec.getColumns();
	}

	/** Constraints of the first cell that also size this layout's rows and columns. */
	public TableConstraints getGrid()
	{
		return new TableConstraints(0, 1, 0, 1, TableConstraints.FILL, TableConstraints.FILL, spec);
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraint)
	{
		if (constraint != null && !(constraint instanceof TableConstraints))
		{
			throw new IllegalArgumentException("TableLayout needs TableConstraints, not " + constraint);
		}
		// A component added without constraints takes the first cell.
		TableConstraints c = constraint == null ? new TableConstraints(0, 1, 0, 1) : ((TableConstraints)constraint).clone();
		spec.getRows().ensure(c.row + c.rowSpan - 1);
		spec.getColumns().ensure(c.column + c.columnSpan - 1);
		constraints.put(comp, c);
	}

	@Override
	public void addLayoutComponent(String name, Component comp)
	{
		// components need TableConstraints
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
		constraints.remove(comp);
	}

	/** The largest preferred size of the components that lie in a single line of the axis. */
	private int[] preferred(Container parent, boolean rows)
	{
		int[] sizes = new int[rows ? spec.getRowCount() : spec.getColumnCount()];
		for (Component comp : parent.getComponents())
		{
			TableConstraints c = constraints.get(comp);
			if (c == null || !comp.isVisible() || (rows ? c.rowSpan : c.columnSpan) != 1)
			{
				continue;
			}
			Dimension d = comp.getPreferredSize();
			int line = rows ? c.row : c.column;
			sizes[line] = Math.max(sizes[line], rows ? d.height : d.width);
		}
		return sizes;
	}

	private static int sum(int[] sizes, int gap)
	{
		int total = 0;
		for (int size : sizes)
		{
			total += size;
		}
		return total + gap * Math.max(0, sizes.length - 1);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			int width = sum(spec.getColumns().sizes(preferred(parent, false), -1), hgap);
			int height = sum(spec.getRows().sizes(preferred(parent, true), -1), vgap);
			return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
		}
	}

	@Override
	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	@Override
	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target)
	{
		// sizes are computed on each layout
	}

	@Override
	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int height = parent.getHeight() - insets.top - insets.bottom;
			int[] columns = spec.getColumns().sizes(preferred(parent, false),
				Math.max(0, width - hgap * Math.max(0, spec.getColumnCount() - 1)));
			int[] rows = spec.getRows().sizes(preferred(parent, true),
				Math.max(0, height - vgap * Math.max(0, spec.getRowCount() - 1)));
			int[] xs = starts(columns, insets.left, hgap);
			columnStarts = xs;
			columnSizes = columns;
			int[] ys = starts(rows, insets.top, vgap);
			for (Component comp : parent.getComponents())
			{
				TableConstraints c = constraints.get(comp);
				if (c == null)
				{
					continue;
				}
				int last = Math.min(columns.length, c.column + c.columnSpan) - 1;
				int bottom = Math.min(rows.length, c.row + c.rowSpan) - 1;
				int x = xs[c.column];
				int y = ys[c.row];
				int w = xs[last] + columns[last] - x;
				int h = ys[bottom] + rows[bottom] - y;
				Dimension pref = comp.getPreferredSize();
				int cw = align(c.hAlign, w, pref.width);
				int ch = align(c.vAlign, h, pref.height);
				comp.setBounds(x + offset(c.hAlign, w, cw), y + offset(c.vAlign, h, ch), cw, ch);
			}
		}
	}

	/**
	 * The right edge of a column as the last layout placed it; the columns span all rows alike.
	 * A column the layout has not placed yet ends at 0.
	 */
	public int columnRight(int row, int column)
	{
		return column < columnStarts.length ? columnStarts[column] + columnSizes[column] : 0;
	}

	private static int[] starts(int[] sizes, int origin, int gap)
	{
		int[] starts = new int[sizes.length];
		int pos = origin;
		for (int i = 0; i < sizes.length; i++)
		{
			starts[i] = pos;
			pos += sizes[i] + gap;
		}
		return starts;
	}

	private static int align(int alignment, int room, int preferred)
	{
		return alignment == TableConstraints.FILL ? room : Math.min(room, preferred);
	}

	private static int offset(int alignment, int room, int size)
	{
		switch (alignment)
		{
			case TableConstraints.CENTER:
				return (room - size) / 2;
			case TableConstraints.BOTTOM:
			case TableConstraints.RIGHT:
				return room - size;
			default:
				return 0;
		}
	}
}
