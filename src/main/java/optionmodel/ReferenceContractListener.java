package optionmodel;

import com.ib.jolt.ref.contract.ContractID;

import com.ib.nia.refstore.ChannelType;
import com.ib.nia.refstore.ContractChannel;
import com.ib.nia.service.NavResultVisitor;

import java.util.Map;

import jclient.Instrument2;

class ReferenceContractListener extends NavResultVisitor {
	final OptionModelCache model;
	
	ReferenceContractListener(OptionModelCache model) {
		this.model = model;
	}
	
	@Override
	public void onPriceChannel(ContractID contract, ChannelType channel) {
		// this invokes a reset of the calculation to a new contract
		ContractID moving = null;			
		// Only changes for this model's own contract matter.
		if (contract.getConid() ==  model.getContract().getConid()) { 
			// A channel without a contract falls back to the underlying of the snapshot's
			// instrument. A missing link leaves moving null, which is then ignored.
			if (!(channel instanceof ContractChannel)) {
				// fall back to the underlying of the snapshot's instrument
				if (model.getSnapshot() != null) {
					Instrument2 underlyingRow = model.getSnapshot().getInstrument();
					if (underlyingRow != null) { 
						underlyingRow = underlyingRow.getUnderlying();
						if (underlyingRow != null) 
							moving = new ContractID(underlyingRow.getConid());
					}
				}
			}
			else moving = ((ContractChannel)channel).getContract();
			updateReference(moving);
		}
	}
	
	@Override
	public void onReferenceSelected(Map<ContractID,ContractID> referenceContracts) {
		if (model.getSnapshot() == null || model.getSnapshot().getInstrument() == null) return;
		Instrument2 underlyingRow = model.getSnapshot().getInstrument().getUnderlying();
		if (underlyingRow == null) return;
		int cid = underlyingRow.getConid();
		for (ContractID reference : referenceContracts.keySet()) {
			// Only the first key whose conid matches the underlying is applied.
			if (cid != reference.getConid()) continue;
			ContractID selected = referenceContracts.get(reference);
			updateReference(selected);
			return;
		}
	}
	
	private void updateReference(ContractID moving) {
		// an update to the reference underlying contract was received and needs to snapshot to 
		// be done.  The OptionModelCache is sensitive to the change in underlying.  Refresh the view.	
		if (moving == null ||
				moving.equals(OptionModelCache.getContractId(model))) return;
		
		// The cached results are cleared and the pending flag set before recalculating, so data of
		// the old contract is not shown.
		synchronized (this) {
			OptionModelCache.setContractId(model, moving);
			OptionModelCache.setImpliedVolData(model, null);
			OptionModelCache.setModelData(model, null);
			OptionModelCache.setGreeks(model, new GreekSet());
			OptionModelCache.setCalcPending(model, true);
		}
		model.getSnapshot().calculate(EquityOptionModel.CalculationMode.PACED);
	}
}
