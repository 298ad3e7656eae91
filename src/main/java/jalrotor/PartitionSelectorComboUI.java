package jalrotor;

/**
 * The UI of the partition combo: a click on an item of the popup goes to the combo first, and the
 * popup selects the item only when the combo did not take the click.
 */
class PartitionSelectorComboUI extends AccountDisplayComboUI
{
	PartitionSelectorComboUI(PartitionSelectorCombo combo)
	{
		super(combo, combo::handleClick);
	}
}
