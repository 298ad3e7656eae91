package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.TheoreticalPriceSetIf;

/** add transparency layer to pscan handle classes
 * to lend pscans instead of TheoreticalPriceSet objects
 */
@DontObfuscate
public abstract class
ScanAggregation$ScanPriceSource implements PricescanTools$PriceScanSourceIf
{
    /**returns PriceScan, null if there is no price set
     */
    @Override
    public PriceScan
    getValueScan( ContractID iID )
    {
        final TheoreticalPriceSetIf tps = getTPS( iID );

        // A missing price set yields null instead of an exception.
        final PriceScanIf psi = tps == null ? null : tps.getPriceScan( PriceScanType.PS_TYPE_PS );

        // The cast expects the PS_TYPE_PS scan to be a PriceScan; any other implementation would
        // fail here with a ClassCastException.
        return (PriceScan)psi;
    }
}
