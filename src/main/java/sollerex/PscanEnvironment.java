package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSetIf;

/**This class acts as environment for pscan creation.
 */
@DontObfuscate
public class
PscanEnvironment
{
    /**
     * Intentionally does nothing; there is no shared state here to release.
     */
    public static synchronized void
    shutDownAndDestroy()
    {
    }


    /**
     * Retrieves theoretical price set object for single contract.
     *
     * @param cs - data source about contracts
     * @param tpsManager - provides scenario and portfolio name for the contract
     * @param contractID - conid for which price scan creation is requested
     * @return pscan handle
     */
    protected static TheoreticalPriceSetIf
    getTPS(
        final ContractSourceIf cs,
        final TPSManagerIf<?> tpsManager,
        final ContractID contractID
            )
    {
        // A conid without its own scenario is priced under the portfolio name instead.
        final String scenario = tpsManager.getScenarioForConid( contractID );
        return cs.getPriceScanHandle(
            contractID,
            ( scenario == null ) ? tpsManager.getPortfolioName() : scenario,
            tpsManager.isDynamic() );
    }


    /**
     * Retrieves price ratio in case if the position has primary holder
     *
     * @param cs
     * @param tpsManager
     * @param contractID
     * @return ratio, 1 if there is no primary holder
     */
    protected static double
    getPrimaryRatio(
        final ContractSourceIf cs,
        final TPSManagerIf<?> tpsManager,
        final ContractID contractID)
    {
        String scenario = tpsManager.getScenarioForConid( contractID );
        // 1.0 is the neutral ratio: multiplying by it leaves a value unchanged when the contract
        // has no primary holder.
        final double empty = 1.0;

        scenario = scenario == null ? tpsManager.getPortfolioName() : scenario;
        final PriceVarianceRelation primaryRelation = cs.getPrimaryInfo( contractID, scenario );
        return  primaryRelation == null ?
            empty : primaryRelation.ratio();
    }

}// End class PscanEnvironment
