package jclient;

/**
 * A row shown in a page: the page's id and the id of the row's Position in it.
 */
public class PageRowKey
{
	public final int pageId;
	public final int modelId;

	public PageRowKey(int pageId, int modelId) {
		this.pageId = pageId;
		this.modelId = modelId;
	}

	public int getRowKey() {
		return modelId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PageRowKey && ((PageRowKey) o).pageId == pageId && ((PageRowKey) o).modelId == modelId;
	}

	@Override
	public int hashCode() {
		return 31 * pageId + modelId;
	}
}
