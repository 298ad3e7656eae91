/*
 * Holds the price spinner and label for one combo leg, found by index in the order's combo
 * definition. refresh loads the leg's contract from the client cache and shows the stored leg
 * price when routing and leg prices apply, while applyToPosition writes the spinner's price back
 * to the order or clears all leg prices. Focus loss and spinner changes both notify the routing
 * panel through legChanged.
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;
import jclient.OpenOrder;

import jalrorio.ComboLeg;

import veldaren.spinner.NumericSpinner;

import jutils.Log;

import trader.common.PnLCalculations;
import trader.common.TraderException;

/**
 * Entry for leg in a combo position
 */
class LegEntry {
	final JLabel legLabel;
	final NumericSpinner spinner;
	final int index;
	/**
	 * Set by loadContract and null until then, which is why the focus listener checks it before
	 * formatting.
	 */
	Instrument2 contract;
	
	final RoutingParamPanel owner;
	
	LegEntry( RoutingParamPanel owner, int legIndex ) {
		this.owner = owner;
		this.legLabel = new JLabel("legLabel");
		this.spinner = new NumericSpinner();
		this.index = legIndex;
		
    this.spinner.getEditor().addFocusListener(new FocusLostCommitListener(this,owner));
    this.spinner.addChangeListener(new GreekPortfolioHost(this,owner));
	}
	
	boolean isValid() {
    return Log.isValid(this.spinner.getInputText());
	}
	
	void loadContract() {
		final ComboLeg leg = this.owner.owner.getOrder().getContract().getComboDefinition().getLeg(this.index);
		this.contract = OrderEntryBase.getClient().getContractCache().getContract( leg.getContractId() );
		this.legLabel.setText(leg.getDescription());
	}
	
	void refresh() {
		loadContract();
	  this.spinner.setContract(this.contract);
	  // Cleared first, so either early return below leaves the field empty rather than showing an
	  // earlier price.
	  this.spinner.setDisplayValue((String)null);
		if (!ComboRoutingPanel.supportsRouting(this.owner.owner.getOrder().getOrderType())) {
			return;
		}
		if (!this.owner.owner.getOrder().usesLegPrices()) {
			return;
		}
		final OpenOrder order = this.owner.owner.getOrder();	
		final double price = order.getLegPrices().getPrice(this.index);
		this.spinner.setDisplayValue( this.contract.getMarketRule().formatPrice(price) );
	}
	
	void applyToPosition() {
			if ( ComboRoutingPanel.supportsRouting( this.owner.owner.getOrderType() ) && this.owner.isLegPriceEnabled()) {
				try {
					this.owner.owner.getOrder().getLegPrices().setPrice(this.index,computePrice(false));
				}
				catch (TraderException e) {
					Log.error("should not come here");
				}
				return;
			}
			// Reached when routing is unsupported or leg prices are disabled; it clears every
			// leg's price, not only this leg's.
			this.owner.owner.getOrder().getLegPrices().clear();	
	}

	void validate() throws TraderException {
		// Runs the same parse used for storing, so a TraderException surfaces here before
		// applyToPosition stores a price.
		computePrice(true);
	}
	
	/**
	 * An undefined spinner value maps to Double.MAX_VALUE; a defined one is turned into text and
	 * parsed against the leg contract's market rule, so loadContract must have run first.
	 */
	double computePrice(boolean throwWarning) throws TraderException {
		double price = this.spinner.getDoubleValue();
		if ( !Log.isDefined(price)) {
			price = Double.MAX_VALUE;
		}
		else {
			price = PnLCalculations.parsePrice( this.contract.getMarketRule(), String.valueOf(price), this.owner.owner, this.contract, false);
		}
		return price;
	}

	/** Shows the price typed in the leg's field as the leg's contract writes it, once it loses the focus. */
	static class FocusLostCommitListener extends FocusAdapter {
		final LegEntry entry;
		final RoutingParamPanel owner;

		FocusLostCommitListener(LegEntry entry, RoutingParamPanel owner) {
			this.entry = entry;
			this.owner = owner;
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (entry.contract != null && entry.isValid()) {
				entry.spinner.setDisplayValue(entry.contract.getMarketRule().formatPrice(entry.spinner.getDoubleValue()));
			}
			owner.legChanged();
		}
	}

	/** Hears each step of the leg's price spinner. */
	static class GreekPortfolioHost implements ChangeListener {
		final LegEntry entry;
		final RoutingParamPanel owner;

		GreekPortfolioHost(LegEntry entry, RoutingParamPanel owner) {
			this.entry = entry;
			this.owner = owner;
		}

		@Override
		public void stateChanged(ChangeEvent e) {
			owner.legChanged();
		}
	}
}
