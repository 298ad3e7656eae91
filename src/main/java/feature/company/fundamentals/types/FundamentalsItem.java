package feature.company.fundamentals.types;

import java.awt.event.ActionListener;

import feature.selector.FeatureKey;

import trader.common.tag.Tag;

/**
 * An item of a fundamentals category that has settings of its own: its key names the
 * configuration page that its Configure menu opens.
 */
public class FundamentalsItem extends NewsRecord
{
	private final String key;

	public FundamentalsItem(String id, String label, FundamentalsType type, Tag tag, String tooltip, FeatureKey[] requiredFeatures, ActionListener handler, String key)
	{
		super(id, label, type, tag, tooltip, requiredFeatures, handler);
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
