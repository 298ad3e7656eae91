/*
 * A section backed by the feed from getReutersFeed. It reads and writes estimates data and text
 * through FundamentalsData and uses the estimate groups. The flag and availability results are
 * worked out from the feed's pending and available states each time they are asked for.
 */
package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;
import feature.messages.MessageType;
import feature.popup.FeaturePopup;
import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import jfix.DataFeed;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

final class ReutersEstimateSection extends FundamentalsType
{
	ReutersEstimateSection(TagDescription typeName, String tagNamePrefix, String displayName, SectionType sectionType)
	{
		super(typeName, tagNamePrefix, displayName, sectionType);
	}

	@Override
	public FundamentalsCategory[] getGroups()
	{
		return FundamentalsType.getEstimateGroups();
	}

	@Override
	public boolean isSortable()
	{
		return false;
	}

	@Override
	public int getSectionId()
	{
		return 13;
	}

	@Override
	public FeatureKey[] getSelectors()
	{
		// Each call builds a fresh selector array.
		return new FeatureKey[] { FeatureFlags.REUTERS_FUNDAMENTALS };
	}

	@Override
	public String getDisplayText(FundamentalsData data)
	{
		return data.getEstimatesText();
	}

	@Override
	public Object getRawValue(FundamentalsData data)
	{
		return data.getEstimatesData();
	}

	@Override
	public void setRawValue(FundamentalsData data, String fieldValue)
	{
		// Stores the raw field string as estimates data, unchecked.
		data.setEstimatesData(fieldValue);
		return;
	}

	@Override
	public boolean isAvailable()
	{
		return getDataSource().isAvailable();
	}

	@Override
	public boolean isFlagged()
	{
		// With state 0 this reports whether the feed is pending. With a nonzero state it reports
		// the reverse: a feed that is not pending gives true.
		int executionType = FundamentalsType.getState();
		boolean isFlagged = getDataSource().isPending();
		if (executionType != 0)
		{
			isFlagged = !isFlagged;
		}
		return isFlagged;
	}


	@Override
	public String getTagName() { return TagType.COMPANY_SECTION.getText(); }

	@Override
	public boolean isUnavailable() {
		// Reads getMode, not getState. With mode 0 the result is true only when the feed is not
		// available. With any other mode it equals isAvailable.
		int executionType = FundamentalsType.getMode();
		boolean isFlagged = isAvailable();
		if (executionType == 0) {
			isFlagged = !isFlagged;
		}
		return isFlagged;
	}

	@Override
	public MessageType getMessageType()
	{
		return FundamentalsType.getReutersMessageType();
	}

	@Override
	public DataFeed getDataSource()
	{
		// Fetched from the app's feeds on each call. isAvailable, isFlagged and the title all go
		// through this lookup.
		return FundamentalsType.getApp().getFeeds().getReutersFeed();
	}

	@Override
	public String getDisplayTitle()
	{
		return FundamentalsType.getReutersTitle(getDataSource());
	}

	@Override
	public FeaturePopup getPopup()
	{
		return FeaturePopup.REUTERS_FUNDAMENTALS;
	}
}
