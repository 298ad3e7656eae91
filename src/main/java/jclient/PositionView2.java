package jclient;

/**
 * A row shown in a page: the page's id and the id of the row's Position in it.
 */
public class PositionView2
{
	public final int pageId;
	public final int modelId;

	public PositionView2(int pageId, int modelId) {
		this.pageId = pageId;
		this.modelId = modelId;
	}

	public int getRowKey() {
		return modelId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PositionView2 && ((PositionView2) o).pageId == pageId && ((PositionView2) o).modelId == modelId;
	}

	@Override
	public int hashCode() {
		return 31 * pageId + modelId;
	}
}
