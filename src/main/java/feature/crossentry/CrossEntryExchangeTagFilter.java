/*
 * Narrows the superclass's contract-field tags for cross entry: with Gate.check() non-null it
 * keeps every tag except CONTRACT_EDITOR_TICKER, LISTING_EXCHANGE and DIRECTED_EXCHANGE, in their
 * original order; with it null only the first tag is examined and kept unless it is
 * CONTRACT_EDITOR_TICKER.
 */
package feature.crossentry;

import java.util.ArrayList;
import java.util.List;

import jclient.ContractFieldTag;

import jfix.SecurityInfo;

class CrossEntryExchangeTagFilter extends
		veldaren.contract.ContractFieldTagProvider
{
	@SuppressWarnings( "unused" )
	private CrossEntryExchangeTagFilter()
	{
		super();
	}

	@Override
	public List<ContractFieldTag> getFields( final SecurityInfo securityType )
	{
		List<ContractFieldTag> allTags = super.getFields( securityType );

		String[] checks = Gate.check();

		List<ContractFieldTag> result = new ArrayList<ContractFieldTag>( allTags.size() );

		for( ContractFieldTag tag : allTags )
		{
			if( checks != null )
			{
				if( tag != ContractFieldTag.CONTRACT_EDITOR_TICKER
						&& tag != ContractFieldTag.LISTING_EXCHANGE
						&& tag != ContractFieldTag.DIRECTED_EXCHANGE )
					result.add( tag );
			}
			else if( tag != ContractFieldTag.CONTRACT_EDITOR_TICKER )
				result.add( tag );

			if( checks == null )
				break;
		}
		return result;
	}
}
