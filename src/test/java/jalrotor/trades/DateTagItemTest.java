package jalrotor.trades;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

import jutils.DateFormatter;
import jutils.HtmlUtil;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

class DateTagItemTest
{
	@Test
	void theToolTipShowsTheDateUnlessLocked()
	{
		DateTagItem item = new DateTagItem( new TagDescription( "Report_Day"));
		Date date = new Date( 1484069379000L);
		String day = new DateFormatter( "yyyyMMdd").format( date);
		item.setDate( date);
		assertEquals( HtmlUtil.wrap( day), item.getToolTipText());

		item.setLocked( true);
		item.setDate( new Date( 0L));
		assertEquals( TagType.SUFFIX.getText(), item.getToolTipText());

		item.setLocked( false);
		assertEquals( TagType.SUFFIX.getText(), item.getToolTipText());
		item.setDate( date);
		assertEquals( HtmlUtil.wrap( day), item.getToolTipText());
	}
}
