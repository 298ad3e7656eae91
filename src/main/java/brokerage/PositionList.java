package brokerage;

import java.util.ArrayList;
import java.util.Collection;

import jclient.ContractKey;

/**
 * The positions of a portfolio, in the order they were added, that can be searched by contract.
 */
public class PositionList extends ArrayList<PriceUtils>
{
    public PositionList( Collection<PriceUtils> positions)
    {
        super( positions);
    }

    /** The account of the positions (the first one's), or null when there is none. */
    public jalrotor.def.AccountSpec getAccount()
    {
        return isEmpty() ? null : get( 0).getAccount();
    }

    /** The position in the contract of the key, or null. */
    public PriceUtils find( ContractKey key)
    {
        for (PriceUtils position : this)
        {
            if (key != null && key.equals( position.getContractKey()))
            {
                return position;
            }
        }
        return null;
    }
}
