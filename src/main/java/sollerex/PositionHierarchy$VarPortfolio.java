package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Pseudo portfolio class used for aggregating
 *  the positions of a hierarchy by conid
 *
 */
@DontObfuscate
class PositionHierarchy$VarPortfolio <T extends PositionIf> implements VarPortfolioIf <T>
{

    /**
     * Single operations are atomic through the wrapper; iteration must lock the map, as
     * getPositionConids and getPositions do.
     */
    private final Map<ContractID, T> positions =
        Collections.synchronizedMap( new HashMap<ContractID, T>() );
    private final String scenarioId;


    /**
     * @param newScenario
     */
    public
    PositionHierarchy$VarPortfolio( final String newScenario )
    {
        scenarioId = newScenario;
    }


    /**
     * @param instrumentID
     * @return true if the position size is non-zero
     */
    @Override
    public boolean
    hasPosition( final ContractID instrumentID )
    {
        // Size-based, so a stored position of size 0 reports false even though getPosition returns
        // it.
        final boolean posSet = getPositionSize( instrumentID ) != 0.0;
        return posSet ? true : false;
    }


    /**
     * @param instrumentID
     * @return position size, 0 if there is no position
     */
    @Override
    public double
    getPositionSize( final ContractID instrumentID )
    {
        final T position = positions.get( instrumentID );
        return  position == null ?
            0.0 : position.getPositionSizeDouble();
    }


    /**
     * @param instrumentID
     * @param position
     */
    public void
    setPosition( final ContractID instrumentID, final T position )
    {
        // Replaces any earlier position for the conid. The key is taken from the argument, not
        // from position.getConid().
        positions.put( instrumentID, position );
    }


    /**
     * @param instrumentID
     * @return true if a position was removed
     */
    public boolean
    removePosition( final ContractID instrumentID )
    {
        final PositionIf position = positions.remove( instrumentID );
        return position != null;

    }


    /**
     * @param instrumentID
     * @return position for the conid or null
     */
    @Override
    public T
    getPosition( final ContractID instrumentID )
    {
        return positions.get( instrumentID );
    }


    @Override
    public String
    getScenarioId()
    {
        return scenarioId;
    }


    public boolean
    isEmpty()
    {
        return this.positions.isEmpty();
    }

    @Override
    public Set<ContractID>
    getPositionConids()
    {
        Set<ContractID> allhash =  null;

        synchronized( this.positions)
        {
            // Copying under the lock keeps iteration from racing concurrent puts. Callers get a
            // snapshot that later changes do not affect.
            allhash = new HashSet<ContractID>( this.positions.keySet() );
        }
        return allhash;
    }


    @Override
    public Set<T>
    getPositions()
    {
        Set<T> allhash =  null;

        synchronized( this.positions )
        {
            allhash  =  new HashSet<T>( this.positions.values() );
        }
        return allhash;
    }


}// End class VarPortfolio
