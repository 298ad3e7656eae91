/*
 * A data-less section type. It reads and stores nothing, and has no feed or message type. It
 * always reports itself available and flagged, and never unavailable. It is tagged with the
 * company section tag and placed in the default groups.
 */
package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;
import feature.messages.MessageType;
import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import jfix.DataFeed;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

final class EmptySection extends FundamentalsType
{
	EmptySection(TagDescription typeName, String tagNamePrefix, String displayName, SectionType sectionType)
	{
		super(typeName, tagNamePrefix, displayName, sectionType);
	}

	/**
	 * The array is built once per instance, and getSelectors returns this same array on every
	 * call, so any change a caller makes to it is seen by later callers.
	 */
	private final FeatureKey[] selectors = new FeatureKey[] { FeatureFlags.EMPTY_SECTION };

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
		return 14;
	}

	@Override
	public FeatureKey[] getSelectors()
	{
		return selectors;
	}

	@Override
	public String getDisplayText(FundamentalsData data)
	{
		// Null display text and a null raw value are returned regardless of the data passed in.
		return null;
	}

	@Override
	public Object getRawValue(FundamentalsData data)
	{
		return null;
	}

	/**
	 * The field value is ignored, so nothing written here can later be read back through
	 * getRawValue.
	 */
	@Override
	public void setRawValue(FundamentalsData data, String fieldValue)
	{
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
	public String getTagName() { return TagType.COMPANY_SECTION.getText(); }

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
