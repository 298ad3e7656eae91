package feature.analystaction.data.xml;

import java.io.StringReader;
import java.util.Date;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import feature.rss.RatingItem;

import jutils.Log;

import mivalia.Util;

/**
 * An analyst's rating of a company as a newswire rating carries it in its payload, an XML element
 * whose attributes name the firm, the action (such as an upgrade), the rating and the price
 * target; its date is the news item's.
 */
public class AnalystRating {

	private final String firm;
	private final String action;
	private final double rating;
	private final double priceTarget;
	private final Date date;

	public AnalystRating(String firm, String action, double rating, double priceTarget, Date date) {
		this.firm = firm;
		this.action = action;
		this.rating = rating;
		this.priceTarget = priceTarget;
		this.date = date;
	}

	/** The rating the item carries; null for an item without a payload or with one that is no rating. */
	public static AnalystRating from(RatingItem item) {
		String payload = item.getPayload();
		if (Log.isEmpty(payload)) {
			return null;
		}
		try {
			Element element = Util.parseSource(new InputSource(new StringReader(payload)));
			return new AnalystRating(text(element, "firm"), text(element, "action"), number(element, "rating"),
					number(element, "priceTarget"), item.getDate());
		} catch (IllegalArgumentException e) {
			Log.warn("not a rating: " + payload);
			return null;
		}
	}

	private static String text(Element element, String name) {
		String value = Util.getAttribute(element, name);
		return Log.isEmpty(value) ? null : value;
	}

	/** The attribute's number; Double.MAX_VALUE (invalid) when it has none. */
	private static double number(Element element, String name) {
		try {
			return Double.parseDouble(Util.getAttribute(element, name));
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	public String getFirm() {
		return firm;
	}

	public String getAction() {
		return action;
	}

	/** The rating's score, invalid (Log.isInvalid) when the rating gave none. */
	public double getRating() {
		return rating;
	}

	/** The price target, invalid (Log.isInvalid) when the rating gave none. */
	public double getPriceTarget() {
		return priceTarget;
	}

	public Date getDate() {
		return date;
	}
}
