package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pages (position and order tables) that are open, by page id, and the rows placed in them
 * by location.
 */
public class PageBook
{
	private final Map<Integer, PositionModel> pages = new ConcurrentHashMap<Integer, PositionModel>();
	private final Map<PageLocation, PageRowKey> views = new ConcurrentHashMap<PageLocation, PageRowKey>();

	public void addPage(int pageId, PositionModel page) {
		pages.put(pageId, page);
	}

	/**
	 * Closes the page: it and the rows placed in it leave the book.
	 */
	public void removePage(int pageId) {
		pages.remove(pageId);
		views.keySet().removeIf(location -> location.getPageId() == pageId);
	}

	public PositionModel getPageModel(int pageId) {
		return pages.get(pageId);
	}

	public PositionModel getPage(PageLocation location) {
		return location == null ? null : pages.get(location.getPageId());
	}

	public void putView(PageLocation location, PageRowKey view) {
		views.put(location, view);
	}

	public PageRowKey getView(PageLocation location) {
		return location == null ? null : views.get(location);
	}

	public void removeView(PageRowKey view) {
		views.values().remove(view);
	}

	/**
	 * The row that the view shows, or null when its page or row is gone.
	 */
	public Position getPosition(PageRowKey view) {
		PositionModel page = pages.get(view.pageId);
		return page == null ? null : page.getPosition(page.indexOf(view.modelId, false));
	}
}
