package jclient.popup;

import java.util.ArrayList;
import java.util.List;

import jcolumn.Column;
import jcolumn.graphic.AbstractMultipleFaceColumn;
import jcolumn.graphic.CellRenderStrategy;

import trader.common.tag.Tag;

/**
 * Turns a multi-face column (one of the given ids) to its next face.
 */
class NextFaceItem extends ColumnItemBase
{
	private static final Tag NEXT_FACE = new Tag("Next_Face");

	private final int columnId;

	NextFaceItem(int columnId)
	{
		super(NEXT_FACE);
		this.columnId = columnId;
	}

	/**
	 * @return one item for each column id
	 */
	static List<NextFaceItem> forColumns(int[] columnIds)
	{
		List<NextFaceItem> items = new ArrayList<>();
		for (int id : columnIds) {
			items.add(new NextFaceItem(id));
		}
		return items;
	}

	@Override
	protected boolean appliesTo(Column column)
	{
		return column instanceof AbstractMultipleFaceColumn && column.getColumnId() == columnId;
	}

	@Override
	protected void perform(Column column)
	{
		AbstractMultipleFaceColumn faces = (AbstractMultipleFaceColumn)column;
		CellRenderStrategy[] all = faces.getFaces();
		if (all == null || all.length == 0) {
			return;
		}
		int current = 0;
		while (current < all.length && all[current] != faces.getFace()) {
			current++;
		}
		faces.setFace(all[(current + 1) % all.length]);
		refreshTable();
	}
}
