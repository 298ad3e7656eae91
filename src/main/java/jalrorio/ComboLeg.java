package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

import jfix.OrderFormatter;
import jfix.SecurityType;

import elrelin.BatchDefinition;

/**
 * One leg of a combo: its ratio, its side ('1' buy, '2' sell) and its contract, either as the
 * definition of a security definition reply or as an instrument of the client. The leg's
 * details come from whichever of the two it was built with.
 */
public class ComboLeg {

  private final int ratio;
  private final char side;
  private final BatchDefinition contract;
  private final Instrument2 instrument;
  private int index;
  private char effect = 'O';
  private boolean enabled = true;
  private final List<String> ibTypes = new ArrayList<String>();

  public ComboLeg(double ratio, char side, BatchDefinition contract) {
    this.ratio = (int) Math.round(ratio);
    this.side = side;
    this.contract = contract;
    this.instrument = null;
  }

  public ComboLeg(int ratio, char side, Instrument2 instrument) {
    this.ratio = ratio;
    this.side = side;
    this.instrument = instrument;
    this.contract = instrument == null ? null : instrument.getDefinition();
  }

  public int getRatio() {
    return ratio;
  }

  /** @return the leg's quantity in the combo, its ratio */
  public int getQuantity() {
    return ratio;
  }

  /** @return true when the leg's ratio is one */
  public boolean isStandard() {
    return ratio == 1;
  }

  public char getSide() {
    return side;
  }

  public char getSideCode() {
    return side;
  }

  public char getAction() {
    return side;
  }

  public char getTransactionType() {
    return side;
  }

  /** @return 1 for a leg that buys, -1 for one that sells */
  public int getDirection() {
    return OrderFormatter.isBuy(side) ? 1 : -1;
  }

  public boolean isLongLeg() {
    return OrderFormatter.isBuy(side);
  }

  public boolean isShortLeg() {
    return OrderFormatter.isSell(side);
  }

  /** @return '0' open, 'C' close... the position effect as FixNames describes it */
  public char getEffect() {
    return effect;
  }

  public void setEffect(char effect) {
    this.effect = effect;
  }

  public BatchDefinition getContract() {
    return contract;
  }

  public BatchDefinition getSecDef() {
    return contract;
  }

  public BatchDefinition getDefinition() {
    return contract;
  }

  public BatchDefinition getLeg() {
    return contract;
  }

  public BatchDefinition securityDefinition() {
    return contract;
  }

  public BatchDefinition getSecurity() {
    return contract;
  }

  /** @return the leg's contract as the client resolved it (see Instrument2.isResolved) */
  public Instrument2 getSecurityState() {
    return getDisplayContract();
  }

  public Instrument2 getInstrument() {
    return instrument;
  }

  public Instrument2 p() {
    return instrument;
  }

  /** @return the contract the leg is shown as: its instrument, else that of its definition */
  public Instrument2 getDisplayContract() {
    return instrument != null ? instrument : contract == null ? null : contract.getSource();
  }

  /** @return the position of the leg in its combo; 0 stands for the combo's own instrument */
  public int getIndex() {
    return index;
  }

  /** @return the leg as the segments of a combo order key their matching orders: its contract id */
  public int getLegIndex() {
    return getConid();
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getConid() {
    return instrument != null ? instrument.getConid() : contract == null ? 0 : contract.getConid();
  }

  public int getConId() {
    return getConid();
  }

  public int getContractId() {
    return getConid();
  }

  public int getLegId() {
    return getConid();
  }

  /** @return the key the leg's market data is requested by: conid@exchange */
  public String getLookupKey() {
    return getConid() + "@" + getExchange();
  }

  public SecurityType getSecType() {
    return instrument != null ? instrument.getSecType() : contract == null ? null : contract.getSecType();
  }

  public SecurityType getSecurityType() {
    return getSecType();
  }

  public SecurityType getType() {
    return getSecType();
  }

  public SecurityType legType() {
    return getSecType();
  }

  public String getSymbol() {
    return instrument != null ? instrument.getSymbol() : contract == null ? null : contract.getSymbol();
  }

  public String getUnderlying() {
    return instrument != null ? instrument.getUnderlyingSymbol() : contract == null ? null : contract.getUnderlyingSymbol();
  }

  /** @return the names the leg is listed under: its symbol and its contract's trading class */
  public List<String> getLegNames() {
    final List<String> names = new ArrayList<String>();
    for (String name : new String[] { getSymbol(), contract == null ? null : contract.getTradingClass() }) {
      if (!jutils.Log.isBlank(name) && !names.contains(name)) {
        names.add(name);
      }
    }
    return names;
  }

  public String getExchange() {
    return instrument != null ? instrument.getExchange() : contract == null ? null : contract.getExchange();
  }

  public String getCurrency() {
    return instrument != null ? instrument.getCurrency() : contract == null ? null : contract.getCurrency();
  }

  public String getExpiry() {
    return instrument != null ? instrument.getExpiry() : contract == null ? null : contract.getExpiry();
  }

  public String getDescription() {
    return instrument != null ? instrument.getDescription() : contract == null ? null : contract.getDescription();
  }

  /** @return the leg's symbol as the combo description shows it after the ratio */
  public String getSymbolText() {
    String description = getDescription();
    return " " + (jutils.Log.isPresent(description) ? description : getSymbol());
  }

  /** @return the leg as a column group of the matching leg dialog names it: its description, else its symbol */
  public String getLabel() {
    return getSymbolText().trim();
  }

  /** @return the product type codes the leg's contract is listed under */
  public List<String> getIbTypes() {
    return ibTypes;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * @return the leg of an order of the combo on the given side and quantity: "BUY 2 IBM", a sell
   *         order of the combo selling the bought legs
   */
  public String format(char comboSide, double quantity) {
    final boolean buy = OrderFormatter.isBuy(side) == OrderFormatter.isBuy(comboSide);
    final double legQuantity = quantity * ratio;
    final String amount = legQuantity == Math.rint(legQuantity) ? String.valueOf((long) legQuantity) : String.valueOf(legQuantity);
    return (buy ? "BUY " : "SELL ") + amount + getSymbolText();
  }

  /**
   * @return the leg of an order of the combo on the given side and quantity, as {@link #format}
   */
  public String describe(char comboSide, int quantity) {
    return format(comboSide, quantity);
  }

  @Override
  public String toString() {
    return (isLongLeg() ? "+" : "-") + ratio + " " + getSymbol() + " " + getSecType();
  }
}
