package twslaunch.jutils;

/**
 * What a click on a link of an HTML text does; the link is the address or the anchor it names.
 */
public abstract class LinkAction {
	private final String link;

	protected LinkAction(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	/** True when this action handles a click on that link. */
	public boolean matches(String clicked) {
		return link == null || link.equals(clicked);
	}

	public abstract void onLinkClicked();
}
