package brokerage;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.contract.ContractID;

import ia.jalvatra.CashPositionMap;

/**
 * What the loaded portfolios keep by name: how many positions each was loaded with and the
 * contract values (rates) it came with; its cash is that of its risk model.
 */
public class PortfolioStore
{
    private final AppContext context;
    private final Map<String, Integer> positionCounts = new ConcurrentHashMap<String, Integer>();
    private final Map<String, Map<ContractID, Double>> contractValues = new ConcurrentHashMap<String, Map<ContractID, Double>>();

    PortfolioStore( AppContext context)
    {
        this.context = context;
    }

    /** The cash of the named portfolio's risk model, or null while it has none. */
    public CashPositionMap getCashPositions( String name)
    {
        PortfolioView portfolio = context.getPortfolioManager().findPortfolio( name);
        PortfolioRiskModel model = context.getJalvaTraHub().findModel( portfolio);
        return model == null ? null : model.getSnapshot().getCashPositions();
    }

    public void setPositionCount( String name, int count)
    {
        positionCounts.put( name, count);
    }

    public int getPositionCount( String name)
    {
        Integer count = positionCounts.get( name);
        return count == null ? 0 : count;
    }

    public void setContractValues( String name, Map<ContractID, Double> values)
    {
        contractValues.put( name, values == null ? Collections.<ContractID, Double>emptyMap() : values);
    }

    public Map<ContractID, Double> getContractValues( String name)
    {
        Map<ContractID, Double> values = contractValues.get( name);
        return values == null ? Collections.<ContractID, Double>emptyMap() : values;
    }

    /** The portfolio's figures follow it to its new name. */
    public void rename( String oldName, String newName)
    {
        Integer count = positionCounts.remove( oldName);
        if ( count != null)
            positionCounts.put( newName, count);
        Map<ContractID, Double> values = contractValues.remove( oldName);
        if ( values != null)
            contractValues.put( newName, values);
    }
}
