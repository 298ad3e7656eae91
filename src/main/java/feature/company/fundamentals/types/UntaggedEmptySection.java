/*
 * A data-less section type with no tag name. It reads and stores nothing and has no feed or
 * message type. It always reports itself available and flagged, and never unavailable. It belongs
 * to the extra groups rather than the default ones.
 */
package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;
import feature.messages.MessageType;
import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import jfix.DataFeed;

import trader.common.tag.TagDescription;

final class UntaggedEmptySection extends FundamentalsType
{
	UntaggedEmptySection(TagDescription typeName, String tagNamePrefix, String displayName, SectionType sectionType)
	{
		super(typeName, tagNamePrefix, displayName, sectionType);
	}

	/**
	 * Built once per instance and returned as the same array on every call.
	 */
	private final FeatureKey[] selectors = new FeatureKey[] { FeatureFlags.UNTAGGED_EMPTY_SECTION };

	@Override
	public FundamentalsCategory[] getGroups()
	{
		return FundamentalsType.getExtraGroups();
	}

	@Override
	public boolean isSortable()
	{
		return false;
	}

    @Override
	public int getSectionId()
	{
		return 15;
	}

	@Override
	public FeatureKey[] getSelectors()
	{
		return selectors;
	}

	@Override
	public String getDisplayText(FundamentalsData data)
	{
		// Always null, whatever data is passed in.
		return null;
	}

	@Override
	public Object getRawValue(FundamentalsData data)
	{
		return null;
	}

	/**
	 * Discards the field value, so getRawValue stays null.
	 */
	@Override
	public void setRawValue(FundamentalsData data, String fieldValue) {
	}

	@Override
	public boolean isAvailable()
	{
		return true;
	}

	@Override
	public boolean isFlagged()
	{
		return true;
	}


    @Override
    public String getTagName() { return null; }

	@Override
	public boolean isUnavailable() {
		return false;
	}

	@Override
	public MessageType getMessageType()
	{
		return null;
	}

	@Override
	public DataFeed getDataSource()
	{
		return null;
	}
}
