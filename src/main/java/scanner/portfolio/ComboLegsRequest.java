package scanner.portfolio;

import jalrorio.ComboLeg;

import jclient.Instrument2;

/**
 * The request a new position row sends with its batch: the legs of a combo are put in rows below
 * it, and the table is told. Other instruments have no legs to add.
 */
class ComboLegsRequest implements Runnable {
	final ScannerPortfolioPresenter presenter;
	final Instrument2 instrument;
	final SectionType section;

	ComboLegsRequest(ScannerPortfolioPresenter presenter, Instrument2 instrument, SectionType section) {
		this.presenter = presenter;
		this.instrument = instrument;
		this.section = section;
	}

	@Override
	public void run() {
		if (!instrument.isCombo() || instrument.getComboLegs() == null) {
			return;
		}
		boolean added = false;
		Instrument2 owner = instrument;
		for (ComboLeg leg : instrument.getComboLegs()) {
			Instrument2 legInstrument = leg.getInstrument();
			if (legInstrument != null && ScannerPortfolioPresenter.accessInsertRow(presenter, legInstrument, owner, section.getId())) {
				owner = legInstrument;
				added = true;
			}
		}
		if (added) {
			ScannerPortfolioPresenter.accessNotifyDataChanged(presenter);
		}
	}
}
