package veldaren.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * How the lines (rows or columns) along one axis of a TableLayout are sized: for each line a
 * sizing type of TableSpec, a size and a weight. Lines that were never set take their preferred
 * size; setting a line past the end adds the lines up to it.
 */
public class ColumnSettings
{
	private final List<int[]> lines = new ArrayList<int[]>();

	public ColumnSettings(int count)
	{
		ensure(count - 1);
	}

	private int[] line(int index)
	{
		ensure(index);
		return lines.get(index);
	}

	void ensure(int index)
	{
		while (lines.size() <= index)
		{
			lines.add(new int[] { TableSpec.PREFERRED, 0, 0 });
		}
	}

	public int getCount()
	{
		return lines.size();
	}

	public int getType(int index)
	{
		return index < lines.size() ? lines.get(index)[0] : TableSpec.PREFERRED;
	}

	public int getSize(int index)
	{
		return index < lines.size() ? lines.get(index)[1] : 0;
	}

	public int getWeight(int index)
	{
		return index < lines.size() ? lines.get(index)[2] : 0;
	}

	/** Sets the type and size of the line, keeping its weight. */
	public void set(int index, int type, int size)
	{
		int[] line = line(index);
		line[0] = type;
		line[1] = size;
	}

	public void set(int index, int type, int size, int weight)
	{
		set(index, type, size);
		line(index)[2] = weight;
	}

	public void setRow(int index, int type, int size)
	{
		set(index, type, size);
	}

	public void setRow(int index, int type, int size, int weight)
	{
		set(index, type, size, weight);
	}

	public void setColumn(int index, int type, int size, int weight)
	{
		set(index, type, size, weight);
	}

	public void setSpec(int index, int type, int size, int weight)
	{
		set(index, type, size, weight);
	}

	/** Drops all lines. */
	public void clear()
	{
		lines.clear();
	}

	/** Adds a line at the end. */
	public void add(int type, int size, int weight)
	{
		set(lines.size(), type, size, weight);
	}

	/**
	 * The sizes of the lines, filling total (gaps excluded) where the types take a share of it.
	 * preferred holds the largest preferred size of the components in each line.
	 */
	int[] sizes(int[] preferred, int total)
	{
		int count = lines.size();
		int[] sizes = new int[count];
		int used = 0;
		int weights = 0;
		for (int i = 0; i < count; i++)
		{
			int size = getSize(i);
			int pref = i < preferred.length ? preferred[i] : 0;
			switch (getType(i))
			{
				case TableSpec.FIXED:
					sizes[i] = size;
					break;
				case TableSpec.RELATIVE:
				case TableSpec.PERCENT:
					sizes[i] = total < 0 ? pref : total * size / 100;
					break;
				case TableSpec.MINIMUM:
					sizes[i] = Math.max(size, pref);
					break;
				case TableSpec.MAXIMUM:
					sizes[i] = Math.min(size, pref);
					break;
				case TableSpec.GROW:
				case TableSpec.FILL:
					sizes[i] = total < 0 ? pref : 0;
					weights += Math.max(1, getWeight(i));
					break;
				default:
					sizes[i] = pref;
					break;
			}
			used += sizes[i];
		}
		int spare = total - used;
		if (total >= 0 && spare > 0 && weights > 0)
		{
			int left = spare;
			int last = -1;
			for (int i = 0; i < count; i++)
			{
				if (getType(i) == TableSpec.FILL || getType(i) == TableSpec.GROW)
				{
					int share = spare * Math.max(1, getWeight(i)) / weights;
					sizes[i] += share;
					left -= share;
					last = i;
				}
			}
			sizes[last] += left;
		}
		return sizes;
	}
}
