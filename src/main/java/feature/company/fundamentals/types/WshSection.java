/*
 * A section backed by the WSH feed from the app's feeds. It reads and writes WSH data and text
 * through FundamentalsData and uses the default groups. Its availability, flag and unavailability
 * are derived from that feed's state on each call. Its title and message type come from
 * FundamentalsType's WSH helpers.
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

final class WshSection extends FundamentalsType
{
	WshSection(TagDescription typeName, String tagNamePrefix, String displayName, SectionType sectionType)
	{
		super(typeName, tagNamePrefix, displayName, sectionType);
	}

	/**
	 * A single array per instance, shared by all getSelectors callers.
	 */
	private final FeatureKey[] selectors = new FeatureKey[] { FeatureFlags.WSH };
    @Override
    public FundamentalsCategory[] getGroups()
	{
		return FundamentalsType.getDefaultGroups();
	}
	@Override
	public boolean isSortable()
	{
		return false;
	}

    @Override
	public int getSectionId()
	{
		return 21;
	}

	@Override
	public FeatureKey[] getSelectors()
	{
		return selectors;
	}

	@Override
	public String getDisplayText(FundamentalsData data)
	{
		return data.getWshText();
	}

	@Override
	public Object getRawValue(FundamentalsData data)
	{
		return data.getWshData();
	}

	@Override
	public void setRawValue(FundamentalsData data, String fieldValue)
	{
		// Stores the raw field string as WSH data.
		data.setWshData(fieldValue);
		return;
	}

	@Override
	public boolean isAvailable()
	{
		return FundamentalsType.getApp().getFeeds().getWshFeed().isAvailable();
	}

	@Override
	public boolean isFlagged()
	{
		// With state 0 the result is whether the WSH feed is pending. With any other state it is
		// the reverse.
		int executionType = FundamentalsType.getState();
		boolean isFlagged = FundamentalsType.getApp().getFeeds().getWshFeed().isPending();
		if (executionType != 0)
		{
			isFlagged = !isFlagged;
		}
		return isFlagged;
	}


    @Override
    public String getTagName() { return TagType.WSH_SECTION.getText(); }

	@Override
	public boolean isUnavailable() {
		// With state 0 this returns the feed's availability itself, so an available feed gives
		// true. With a nonzero state it returns the negation, so an available feed gives false.
		int executionType = FundamentalsType.getState();
		boolean isFlagged = FundamentalsType.getApp().getFeeds().getWshFeed().isAvailable();
		if (executionType != 0) {
			isFlagged = !isFlagged;
		}
		return isFlagged;
	}

	@Override
	public MessageType getMessageType()
	{
		return FundamentalsType.getWshMessageType();
	}

	@Override
	public DataFeed getDataSource()
	{
		// Looked up through the app on every call. isAvailable, isFlagged and isUnavailable query
		// the same feed directly.
		return FundamentalsType.getApp().getFeeds().getWshFeed();
	}

	@Override
	public String getDisplayTitle()
	{
		return FundamentalsType.getWshTitle(getDataSource());
	}

	@Override
	public FeaturePopup getPopup()
	{
		return FeaturePopup.WSH;
	}
}
