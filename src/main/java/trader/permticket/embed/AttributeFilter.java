/*
 * Accepts an attribute only when its exact runtime class is among EmbeddedOrderTicket's attribute
 * classes or ignored classes, or is the class of PresetsConflictIndicator.INSTANCE.
 */
package trader.permticket.embed;

import feature.details.common.DetailsPolicy;

import norrivio.Attribute;
import norrivio.attribs.orderdef.PresetsConflictIndicator;

final class AttributeFilter implements DetailsPolicy
{
	@Override
	public boolean accept( Attribute<?> attribute )
	{
		boolean accept = EmbeddedOrderTicket.getAttributeClasses().contains( attribute.getClass() );
		if( !accept
				&& !EmbeddedOrderTicket.getIgnoredClassSet().contains( attribute.getClass() )
				&& PresetsConflictIndicator.INSTANCE.getClass() != attribute.getClass() )
		{
			return false;
		}
		return true;
	}
}
