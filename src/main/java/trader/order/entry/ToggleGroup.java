package trader.order.entry;

import norrivio.components.AttributeCheckBox;

/**
 * Four attribute check boxes of a ticket that depend on each other: the first excludes the second
 * and the third, and while the fourth is selected the first is forced on and the second off (both
 * then disabled).
 */
public class ToggleGroup
{
	private final AttributeCheckBox first;
	private final AttributeCheckBox second;
	private final AttributeCheckBox third;
	private final AttributeCheckBox fourth;

	public ToggleGroup(AttributeCheckBox first, AttributeCheckBox second, AttributeCheckBox third, AttributeCheckBox fourth)
	{
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		first.addChangeListener(new FirstToggleListener(this));
		second.addChangeListener(new SecondToggleListener(this));
		third.addChangeListener(new ThirdToggleListener(this));
		fourth.addChangeListener(new ToggleGroupListener(this));
	}

	static AttributeCheckBox getFirst(ToggleGroup group)
	{
		return group.first;
	}

	static AttributeCheckBox getSecond(ToggleGroup group)
	{
		return group.second;
	}

	static AttributeCheckBox getThird(ToggleGroup group)
	{
		return group.third;
	}

	static AttributeCheckBox getFourth(ToggleGroup group)
	{
		return group.fourth;
	}

	/** The first box can be changed while the fourth is not selected. */
	static boolean isFirstEnabled(ToggleGroup group)
	{
		return !group.fourth.isSelected();
	}

	/** The second box can be changed while the fourth is not selected. */
	static boolean isSecondEnabled(ToggleGroup group)
	{
		return !group.fourth.isSelected();
	}
}
