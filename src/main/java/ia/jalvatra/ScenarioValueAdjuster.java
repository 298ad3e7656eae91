/*
 * Adjusts risk measures for a custom scenario before passing them to the base RiskMeasureAdjuster,
 * with the mode fixed at construction. A volatility-coordinated scenario whose volatility scenario
 * is ClsCoordinatedScenario ignores the incoming value and forwards the entry's close price. Any
 * other scenario scales the incoming value by the scenario's underlying price scalar for the
 * contract.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.MarkPriceType;

import jutils.Log;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureValue;
import jalvatra.api.ScenarioScalar;
import jalvatra.api.VolatilityCoordinatedCustomScenarioITF;

import riskpstp.DynPsConstants.VolatilityScenario;

public class ScenarioValueAdjuster
    extends RiskMeasureAdjuster
{
    private final CustomScenarioITF scenario;
    private final boolean coordinated;
    
    public ScenarioValueAdjuster(
            final CacheHolder _cacheHolder,
            final CustomScenarioITF _scenario)
    {
        super(_cacheHolder);
        scenario = _scenario;
        
        // Defaults to false, so scenarios that are not volatility-coordinated, or that use another
        // volatility scenario, take the adjust path.
        boolean _coordinated = false;
        if (scenario instanceof VolatilityCoordinatedCustomScenarioITF) {
            final VolatilityScenario volScenario = ((VolatilityCoordinatedCustomScenarioITF)scenario).getVolatilityScenario();
            if (volScenario == VolatilityScenario.ClsCoordinatedScenario) {
                _coordinated = true;
            }
        }
        coordinated = _coordinated;
    }
    
    @Override
    public void onMeasure(
            final ContractID _cid,
            final RiskMeasureValue _rmv)
    {
        if (coordinated) {
            applyClosePrice(_cid);
            return;
        }
        
        adjustValue(_cid, _rmv);
    }

    /**
     * Adjusts the value by the scenario's underlying price
     */
    private void adjustValue(
            final ContractID _cid,
            final RiskMeasureValue _rmv)
    {
        if (_rmv == null) return;
        // Neither NaN nor Double.MAX_VALUE is forwarded, so in those cases no measure reaches the
        // base adjuster for the update.
        final boolean isNan = Double.isNaN(_rmv.doubleValue());
        if (!isNan && Double.MAX_VALUE != _rmv.doubleValue()) {
            final ScenarioScalar scalar = scenario.getUnderlyingPriceForConid(_cid);
            
            double value = _rmv.doubleValue();
            // Without a scalar for the contract, the value is forwarded unchanged; the mark price
            // type is kept in both cases.
            if (scalar != null) {
                value = scalar.getAdjustedValue(value);
            }
            super.onMeasure(_cid, new RiskMeasureValue(value, _rmv.getMarkPriceType()));
        }
    }
    
    /**
     * Apply close price
     */
    private void applyClosePrice(
            final ContractID _cid)
    {
        final JalvaTraEntry entry = getCacheHolder().getJalvaTra().getEntry(_cid);
        if (entry == null) return;
        
        final Double closePrice = entry.getRiskMeasure().getExtendedAttribute(RiskMeasureDescriptors.CLOSE_PRICE);
        // A missing entry or close price drops the update, as does a price Log.isValid rejects; a
        // valid close price is forwarded marked REAL.
        if (closePrice == null) return;
        
        if (Log.isValid(closePrice.doubleValue())) {
            super.onMeasure(_cid, new RiskMeasureValue(closePrice.doubleValue(), MarkPriceType.REAL));
        }
    }
}
