/*
 * Applies implied volatility snapshots to an option model cache. The volatilities are widened into
 * a bid/ask range, and the quote record is flagged wherever a volatility changes. Entries for a
 * contract other than the cache's reference contract are skipped. After each entry is processed,
 * the snapshot recalculates in PACED mode.
 */
package optionmodel;

import com.ib.jolt.ref.Values;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.VolatilityData;
import com.ib.nia.service.VolatilityRequest;

import java.util.Map;

import jclient.Instrument2;
import jclient.QuoteRecord;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordChangeEnum;

class OptionPriceUpdater extends VolatilityRequest {
	final OptionModelCache owner;
  
  OptionPriceUpdater(OptionModelCache owner, ContractID contract) {
	  super(contract);
	  this.owner = owner;
  }
  
  @Override
  public void onSnapshot(Map<ContractID,VolatilityData> values) {
    Instrument2 row = owner.getInstrument();
    QuoteRecord record = row.getRecords().get(KeepAlivePreference.AS_IS);
    // The pending flag is cleared as soon as any snapshot arrives, even if every entry is skipped.
    OptionModelCache.setCalcPending(owner, false);
    for (Map.Entry<ContractID, VolatilityData> entry : values.entrySet()) {
      VolatilityData itm = entry.getValue();
      ContractID contract = itm.getContract();
      
      // data for a contract other than the current reference is dropped
      if (OptionModelCache.getContractId(owner) != null && !OptionModelCache.getContractId(owner).equals(contract)) {
        continue;
      }
      
      // Before values are captured so they can be compared with the after values at 212 to find
      // which sides changed.
      double bidivx0 = owner.getVolatility(VolatilityPriceMethod.BID), 
          askivx0 = owner.getVolatility(VolatilityPriceMethod.ASK), 
          itvx0 = owner.getVolatility(VolatilityPriceMethod.LAST);
      
      OptionModelCache.setImpliedVolData(owner, itm);
      
      // Data the owner does not accept maps to Double.MAX_VALUE. MAX_VALUE is also the marker for
      // an unset bid or ask.
      double dvcy = owner.isAccepted(itm)? itm.getVolatility() : Double.MAX_VALUE;              
      // the bid keeps the highest and the ask the lowest volatility seen
      if (Values.isValid(dvcy)) {
        // Worked example: with both sides unset, a volatility of 0.25 sets bid and ask to 0.25. A
        // later 0.30 raises the bid to 0.30, while the ask stays at 0.25.
        if (OptionModelCache.getBidVolatility(owner) ==  Double.MAX_VALUE)
          OptionModelCache.setBidVolatility(owner, dvcy);
        else if (OptionModelCache.getBidVolatility(owner) < dvcy)
          OptionModelCache.setBidVolatility(owner, dvcy);
        
        if (OptionModelCache.getAskVolatility(owner) == Double.MAX_VALUE) OptionModelCache.setAskVolatility(owner, dvcy);
        else if (OptionModelCache.getAskVolatility(owner) > dvcy) OptionModelCache.setAskVolatility(owner, dvcy);
      }
      
      double bidivx1 = owner.getVolatility(VolatilityPriceMethod.BID), 
          askivx1 = owner.getVolatility(VolatilityPriceMethod.ASK), 
          itvx1 = owner.getVolatility(VolatilityPriceMethod.LAST);
      // Each side that changed is flagged separately, so listeners can refresh only the affected
      // computation.
      if (bidivx0 != bidivx1) record.markChanged(RecordChangeEnum.BID_OPTION_COMPUTATION);
      if (askivx0 != askivx1) record.markChanged(RecordChangeEnum.ASK_OPTION_COMPUTATION);
      if (itvx0 != itvx1) record.markChanged(RecordChangeEnum.LAST_OPTION_COMPUTATION);
      if (!values.isEmpty())  owner.getSnapshot().calculate(EquityOptionModel.CalculationMode.PACED);
    }
  }
}
