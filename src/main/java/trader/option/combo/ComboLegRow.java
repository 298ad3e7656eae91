package trader.option.combo;

import jalrorio.ComboLeg;

import jclient.Instrument2;

import jfix.FixValue;
import jfix.OrderFormatter;

/**
 * A row of the combo legs table: the leg's contract (null while none is picked), its ratio and
 * action, and whether the row is invalid (no contract, or a duplicate).
 */
public class ComboLegRow implements LegEntry {

   final OptionComboModel owner;
   private Instrument2 instrument;
   private int ratio;
   private OrderFormatter action = OrderFormatter.NONE;
   private boolean invalid;

   ComboLegRow(Instrument2 instrument, int ratio, OptionComboModel owner) {
      this.instrument = instrument;
      this.ratio = ratio;
      this.owner = owner;
   }

   public Instrument2 getInstrument() {
      return instrument;
   }

   @Override
   public Instrument2 getLegInstrument() {
      return instrument;
   }

   /** @return the contract of the leg, which market data is requested for */
   public Instrument2 legContract() {
      return instrument;
   }

   /** @return the leg's contract, whose details describe it */
   public Instrument2 getDetails() {
      return instrument;
   }

   void setInstrument(Instrument2 instrument) {
      this.instrument = instrument;
   }

   public int getRatio() {
      return ratio;
   }

   void setRatio(int ratio) {
      this.ratio = ratio;
   }

   public OrderFormatter getAction() {
      return action;
   }

   public void setAction(OrderFormatter action) {
      this.action = action == null ? OrderFormatter.NONE : action;
   }

   public boolean isInvalid() {
      return invalid;
   }

   public void setInvalid(boolean invalid) {
      this.invalid = invalid;
   }

   /** @return true once the leg has a contract */
   public boolean isReady() {
      return !Instrument2.isEmpty(instrument);
   }

   public OptionComboLegData$RowType getRowType() {
      return OptionComboLegData$RowType.LEG;
   }

   /** @return the expiry of the leg's contract, null without one */
   public FixValue getExpiration() {
      return instrument == null || instrument.getExpiry() == null ? null : new FixValue(instrument.getExpiry());
   }

   public double getStrike() {
      return instrument == null ? 0 : instrument.getStrike();
   }

   /** Shows the leg again in the table. */
   public void refresh() {
      OptionComboModel.updateLegViewOf(owner, this);
   }

   /** @return the leg as a combo leg: its ratio, side and contract */
   public ComboLeg toComboLeg() {
      return new ComboLeg(ratio, action.getCode(), instrument);
   }

   @Override
   public String toString() {
      return action + " " + ratio + " " + (instrument == null ? "" : instrument.getSymbol());
   }
}
