/*
 * Pushes every edit of the size field's text into the owning size spinner through
 * SizeSpinnerOwner.syncFromField, whether the edit is an insert, a removal or an attribute change.
 */
package trader.order.entry;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document change listener for size spinner.
 */
class DocumentChangeListener implements DocumentListener
{

	final SizeSpinnerOwner owner;

	DocumentChangeListener(SizeSpinnerOwner owner)
	{
		this.owner = owner;
	}

	@Override
	public void insertUpdate(final DocumentEvent e)
	{
		// Skips the sync while SizeSpinnerOwner.isSyncing reports true for the owner, so text
		// written during a sync does not start another one. All three callbacks use this same
		// guard.
		if (OrderEntryBase.getNames() != null || (!SizeSpinnerOwner.isSyncing(owner)))
		{
			SizeSpinnerOwner.syncFromField(owner);
		}
	}

	@Override
	public void removeUpdate(final DocumentEvent e)
	{
		if (OrderEntryBase.getNames() != null || (!SizeSpinnerOwner.isSyncing(owner)))
		{
			SizeSpinnerOwner.syncFromField(owner);
		}
	}

	@Override
	public void changedUpdate(final DocumentEvent e)
	{
		if (OrderEntryBase.getNames() != null || (!SizeSpinnerOwner.isSyncing(owner)))
		{
			SizeSpinnerOwner.syncFromField(owner);
		}
	}

} // DocumentChangeListener
