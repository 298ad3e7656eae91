/*
 * Tag item for a date-based tag that keeps the tag's value, an optional date and a locked flag,
 * and uses its tooltip to show either the lock text or the date as yyyyMMdd wrapped by HtmlUtil.
 */
package jalrotor.trades;

import java.text.SimpleDateFormat;
import java.util.Date;

import jutils.DateFormatter;
import jutils.HtmlUtil;

import trader.common.tag.TagDescription;
import trader.common.tag.TagItem;
import trader.common.tag.TagType;

public class DateTagItem extends TagItem {
	private static final SimpleDateFormat DATE_FORMAT = new DateFormatter("yyyyMMdd");
	
	private final String tagValue;
	private Date date;
	private boolean locked;

	public String getValue() {
		return tagValue;
	}
	
	public Date getDate() {
		return date;
	}

	public boolean isLocked() {
		return locked;
	}

	public DateTagItem(TagDescription text) {
		super(text);
		this.tagValue = text.getValue();
	}

	/**
	 * Once locked, setDate no longer overwrites the tooltip, so the lock text survives later date
	 * changes; unlocking does not bring a date tooltip back.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
		if (locked) {
			setToolTipText(TagType.SUFFIX.getText());
		}
	}
	
	public void setDate(Date date) {
		this.date = date;
		if (!locked)
			setToolTipText(HtmlUtil.wrap(DATE_FORMAT.format(this.date)));
	}
}
