/*
 * When run, notifies the model's primary and then secondary listener, and then passes the captured
 * instrument to the parent model. Each of the three is skipped when null, so a partly wired model
 * can be notified.
 */
package feature.fx.cell;

import jclient.Instrument2;

class DataChangeNotifier implements Runnable {
	final Instrument2 data;
	final EcDataModel owner;

	DataChangeNotifier(EcDataModel o, Instrument2 data_) {
		owner = o;
		data = data_;
	}

	@Override
	public void run() {
		if (EcDataModel.getPrimaryListener(owner) != null) {
			EcDataModel.getPrimaryListener(owner).onDataEcChanged();
		}
		if (EcDataModel.getSecondaryListener(owner) != null) {
			EcDataModel.getSecondaryListener(owner).onDataEcChanged();
		}
		if (EcDataModel.getParentModel(owner) != null) {
			EcDataModel.getParentModel(owner).onInstrumentChanged(data);
		}
	}
}
