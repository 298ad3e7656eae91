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
	private final Map<PageLocation, PositionView2> views = new ConcurrentHashMap<PageLocation, PositionView2>();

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

	public void putView(PageLocation location, PositionView2 view) {
		views.put(location, view);
	}

	public PositionView2 getView(PageLocation location) {
		return location == null ? null : views.get(location);
	}

	public void removeView(PositionView2 view) {
		views.values().remove(view);
	}

	/**
	 * The row that the view shows, or null when its page or row is gone.
	 */
	public Position getPosition(PositionView2 view) {
		PositionModel page = pages.get(view.pageId);
		return page == null ? null : page.getPosition(page.indexOf(view.modelId, false));
	}
}
