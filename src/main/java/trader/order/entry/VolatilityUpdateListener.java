/*
 * Acts only when the selected vol type differs from the one last recorded. A readable field value
 * is then rescaled between the SCALED form and other forms with OptionPricer.VOL_CONVERSION_FACTOR
 * and rewritten in the new type's format.
 */
package trader.order.entry;

import norrivio.attribs.Volatility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.VolatilityFormat;

import jfix.VolType;

import jutils.Log;

import optionmodel.OptionPricer;

/**
 * Converts the volatility field value when the selected vol type changes.
 */
class VolatilityUpdateListener implements ActionListener
{

	final OrderEntryContext owner;

	VolatilityUpdateListener(OrderEntryContext owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		{
			final VolType vt = owner.getVolType();
			if (OrderEntryBase.getNames() != null || (OrderEntryContext.getCurrentVolType(owner) != vt))
			{
				final Volatility vv = new Volatility();
				try
				{
					// Parse errors are swallowed, so the text is rewritten only if Log.isValid
					// accepts vv's value.
					vv.update(OrderEntryContext.getVolatilityField(owner).readValue(owner.getStrike(), owner.getTerm()), owner.getStrike(), owner.getTerm());
				}
				catch (final Exception err)
				{
				}
				if (OrderEntryBase.getNames() != null || (Log.isValid(vv.getValue())))
				{
					// Nothing is converted when either type is UNSET, but the new type is still
					// recorded below.
					if (vt == VolType.UNSET || OrderEntryContext.getCurrentVolType(owner) == VolType.UNSET)
					{
						// NOOP
					}
					else if (OrderEntryContext.getCurrentVolType(owner) == VolType.SCALED)
					{
						// Leaving SCALED multiplies by the factor, and any other old type divides
						// by it, so switching away and back restores the number.
						OrderEntryContext.getVolatilityField(owner)
								.setText(VolatilityFormat.format(vv.getValue() * OptionPricer.VOL_CONVERSION_FACTOR, vt, VolatilityFormat.options(true)));
					}
					else
					{
						OrderEntryContext.getVolatilityField(owner)
								.setText(VolatilityFormat.format(vv.getValue() / OptionPricer.VOL_CONVERSION_FACTOR, vt, VolatilityFormat.options(true)));
					}
				}
				// The type is recorded whether or not the value was valid, so the next change
				// compares against it.
				OrderEntryContext.setVolType(owner, vt);
			}
		}
	}

} // VolatilityUpdateListener
