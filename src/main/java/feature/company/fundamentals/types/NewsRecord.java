package feature.company.fundamentals.types;

import java.awt.event.ActionListener;

import feature.selector.FeatureKey;

import trader.common.tag.Tag;

/**
 * One item of a fundamentals category as its row shows it: the id and label, the kind of section
 * it opens, the tag that marks it (CONFIGURABLE items get a popup menu), the features it needs, and
 * the flags that say whether and how the row is shown. An item with a handler of its own is
 * handled by it instead of by the row's action.
 */
public class NewsRecord
{
	private final String id;
	private final String label;
	private final FundamentalsType type;
	private final Tag tag;
	private final String tooltip;
	private final FeatureKey[] requiredFeatures;
	private final ActionListener handler;
	private boolean active = true;
	private boolean available = true;
	private boolean enabled = true;
	private boolean pinned = true;
	private boolean visible = true;
	private boolean needsDialog;

	public NewsRecord(String id, String label, FundamentalsType type, Tag tag, String tooltip, FeatureKey[] requiredFeatures, ActionListener handler)
	{
		this.id = id;
		this.label = label;
		this.type = type;
		this.tag = tag;
		this.tooltip = tooltip;
		this.requiredFeatures = requiredFeatures == null ? new FeatureKey[0] : requiredFeatures;
		this.handler = handler;
	}

	public String getId()
	{
		return id;
	}

	public String getLabel()
	{
		return label;
	}

	public FundamentalsType getType()
	{
		return type;
	}

	public Tag getTag()
	{
		return tag;
	}

	public String getTooltip()
	{
		return tooltip;
	}

	public FeatureKey[] getRequiredFeatures()
	{
		return requiredFeatures;
	}

	public ActionListener getHandler()
	{
		return handler;
	}

	public boolean hasOwnHandler()
	{
		return handler != null;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public boolean isAvailable()
	{
		return available;
	}

	public void setAvailable(boolean available)
	{
		this.available = available;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isPinned()
	{
		return pinned;
	}

	public void setPinned(boolean pinned)
	{
		this.pinned = pinned;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean needsDialog()
	{
		return needsDialog;
	}

	public void setNeedsDialog(boolean needsDialog)
	{
		this.needsDialog = needsDialog;
	}

	@Override
	public String toString()
	{
		return label;
	}
}
