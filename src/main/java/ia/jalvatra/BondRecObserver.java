package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;

import jclient.BaseRecord;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.TickObserver;
import jclient.record.RecordObserver;

/**
 * Class handles prices and listens to instrument record state and mark to bond price calculations
 */
class BondRecObserver extends RecordObserver implements TickObserver {

	/**
	 * Shared snapshot; its stopped state and underlying-position map decide whether a bond price
	 * is applied.
	 */
	final JalvaTraSnapshot priceMgr;
	
	BondRecObserver( JalvaTraSnapshot pr) {
		priceMgr = pr;
	}// constructor

	
	@Override
	public void onRecordPrice( BaseRecord r) {
		final OptionQuote bondRec = (OptionQuote) r;
		final Instrument2 ins = bondRec.instrument();
		
		final ContractID bondContractId = new ContractID( ins.conid());
			// Only a running snapshot with positions under this bond gets repriced; every other
			// path ends by detaching this observer.
			if ( !priceMgr.isStopped() && JalvaTraSnapshot.underlyingPositions( priceMgr).containsKey( bondContractId)) {
				// take all cash positions, concerned with the underlying
				List<ContractRiskEntry> cashPositions = JalvaTraSnapshot.underlyingPositions( priceMgr).get( bondContractId);

				if ( cashPositions == null) { // no cash positions with this underlying
					return;
				}

				for ( ContractRiskEntry cp : cashPositions) {
					IRiskMeasureUpdate rm = cp.getContractRisk().getRiskMeasure();
					JalvaTraSnapshot.applyPrice( priceMgr, bondRec, rm);
					
					// A position is pushed only once its risk measure is priced, resolved and
					// ready; this observer is then detached, so later ticks for this bond no
					// longer arrive.
					if ( rm.isPriced() && rm.isResolved() && rm.isReady()) { // we have received price and concerned with the underlying
						subscribeBond( ins);
						priceMgr.update( cp);
					}// if
				}// each affected cash position
				return;
			}// if correct state and has cash positions

			subscribeBond( ins);
	}// onRecordPrice

	
	/**
	 * Detaches this observer from the instrument's records and all its ticks.
	 */
	public void subscribeBond( Instrument2 i) {
		i.records().removeObserver( this); 
		i.ticks().removeAll( this);
	}
	
	@Override
	public String toString() {
		return "JalvaTraPriceMgr.BondRecObserver" + hashCode();
	}// toString

}// Observer
