package trader.permticket.embed;

import feature.details.common.DetailsPolicy;

import norrivio.Attribute;

/**
 * The extended details of a ticket: every attribute of the order is shown.
 */
class ExtendedDetailsPolicy implements DetailsPolicy
{
	@Override
	public boolean accept( Attribute<?> attribute )
	{
		return true;
	}
}
