/*
 * Raises the price, volume and size in the change parameters of the quote record of the
 * component's instrument, then notifies all of its observers. Each press adds 1 to the price,
 * 100000 to the volume and 1000 to the size, and unset values are given starting figures.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;
import jclient.record.AuctionData;

import pelbetec.selection.WindowGroups;

import jutils.Log;

//======================================================================================================================
//	Raises price, volume and size of the selected instrument's quote and notifies its observers
//======================================================================================================================

class SimulationMgr$109 extends PrivateHotkeyAction {
	final SimulationMgr outer;

	SimulationMgr$109(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

@Override
public void takeAction(ClientApp app, Component component) {
	Instrument2 instrument = WindowGroups.getInstrument(component);
	String[] flags = PrivateHotkeyAction.getFlags();
	// The record is taken with KeepAlivePreference.AS_IS, and its change parameters are edited in
	// place.
	OptionQuote optionQuote = instrument.getObservable().getRecord(KeepAlivePreference.AS_IS);
	AuctionData changeParameters = optionQuote.getChangeParameters();
	double price;
	// With non-null flags an unset price counts as 1, so the first press stores 2; a price of 10.5
	// becomes 11.5.
	if(flags != null)
		price = Log.isUnsetPrice(changeParameters.getPrice()) ? 1.0D : changeParameters.getPrice();
	else
		price = changeParameters.getPrice();

	changeParameters.setPrice(price + 1.0D);
	int volume;
	// With non-null flags an unset volume becomes 100000, and any other volume grows by 100000.
	if(flags != null)
		volume = Log.isUnsetSize(changeParameters.getVolume()) ? 100000 : changeParameters.getVolume() + 100000;
	else
		volume = (Log.isUnsetSize(changeParameters.getVolume()) ? 1 : 0) + 100000;

	changeParameters.setVolume(volume);
	int size;
	// With non-null flags an unset size becomes 1000, and any other size grows by 1000.
	if(flags != null)
		size = Log.isUnsetSize(changeParameters.getSize()) ? 1000 : changeParameters.getSize() + 1000;
	else
		size = (Log.isUnsetSize(changeParameters.getSize()) ? 1 : 0) + 1000;

	if(flags != null) {
		// Sizes above 5000 are replaced by Integer.MAX_VALUE, so presses give 1000, 2000, up to
		// 5000, then MAX_VALUE.
		if(size > 5000)
			size = Integer.MAX_VALUE;

		changeParameters.setSize(size);
		// Every scope and every observer type is notified, so all listeners see the new price,
		// volume and size.
		instrument.getObservable().notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
	}

}


}
