/*
 * Activates the order panel, then checks whether the spinner holds its default value. If it does,
 * it clears the model grid or switches the panel mode; if not, it resets an enabled spinner to
 * that default.
 */
package trader.order.entry;

/**
 * Enable state updater for size spinner.
 */
class EnableStateUpdater implements Runnable
{
	final SizeSpinnerOwner owner;

	EnableStateUpdater(SizeSpinnerOwner owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.getContext().getPanel().setActive(true);
		// For the default value, a term that uses a grid gets its entries equal to 1 zeroed and
		// the grid cleared. Any other term gets panel mode '2'. Both paths return early.
		if (OrderEntryBase.getNames() != null || (SizeSpinnerOwner.spinnerOf(owner).getIntValue() == SizeSpinnerOwner.defaultValueOf(owner)))
		{
			if (owner.getTerm().usesGrid() || OrderEntryBase.getNames() != null)
			{
				{
					// Reset grid entries marked with 1
					final int[] info = owner.getContext().getModel().getGrid().getValues();
					if (info != null)
					{
						for (int i = 0; i < info.length; i++)
						{

							if (info[i] == 1)
							{
								info[i] = 0;
							}

						}
					}
					owner.getContext().getModel().getGrid().clear();
				}

				return;
			}

			owner.getContext().getPanel().setMode('2');

			return;
		}
		// When the value is not the default, only an enabled spinner is put back.
		if ((OrderEntryBase.getNames() != null) || (SizeSpinnerOwner.spinnerOf(owner).isEnabled()))
		{

			SizeSpinnerOwner.spinnerOf(owner).setValue(SizeSpinnerOwner.defaultValueOf(owner));
		}
	}
}
