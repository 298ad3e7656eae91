package jalrorio;

import elrelin.BatchDefinition;

import jclient.ClientApp;

import jfix.ContractSpec;
import jfix.SessionFixMessage;
import jfix.FixMessageEvent;
import jfix.FixRequest;
import jfix.FixWriter;

import jutils.Log;

/**
 * Asks the server for the definition of a combo that a contract describes by its legs (a security
 * definition request, FIX message type c). The answer, with the same request id, reaches the
 * callback as the combo's definition, or as onFailed when the server found none.
 */
public class ComboContractRequest extends FixRequest {
  /** The security type of a combo. */
  static final String COMBO_TYPE = "BAG";
  /** The request id of a security definition request, which its answers name in 322. */
  static final int SECURITY_REQUEST_TAG = 320;
  static final int SYMBOL_TAG = 55;
  static final int EXCHANGE_TAG = 207;
  static final int CURRENCY_TAG = 15;
  static final int SECURITY_TYPE_TAG = 167;
  static final int CONID_TAG = 6008;
  static final int DESCRIPTION_TAG = 107;
  static final int TEXT_TAG = 58;

  private final ComboSecdefCallback callback;
  private final ContractSpec contract;
  private final String exchange;
  private final String symbol;
  private final String currency;
  /** The legs that the combo is asked for by, null when the contract alone names it. */
  private final Flags legs;

  /** exchange and currency may be null; the server then takes the combo's own. */
  public ComboContractRequest(ComboSecdefCallback callback, ContractSpec contract, String exchange, String symbol, String currency) {
    this(callback, contract, exchange, symbol, currency, null);
  }

  /** The combo of the legs (each its contract id, ratio and side, as an order writes them). */
  public ComboContractRequest(ComboSecdefCallback callback, ContractSpec contract, String exchange, String symbol, String currency, Flags legs) {
    this.callback = callback;
    this.contract = contract;
    this.exchange = exchange;
    this.symbol = symbol;
    this.currency = currency;
    this.legs = legs;
  }

  public ContractSpec getContract() {
    return contract;
  }

  /**
   * Sends the request, as the session's contract requests send theirs, so that its answer (35=d)
   * comes back to it; when it cannot be sent, the callback is told at once (onFailed).
   */
  public boolean send() {
    ClientApp app = ClientApp.getInstance();
    if (app == null || !app.contractRequests().send(this)) {
      Log.warn("Combo definition request not sent: " + symbol);
      callback.onFailed();
      return false;
    }
    return true;
  }

  @Override
  public void encode(StringBuffer sb) {
    FixWriter.appendTag(sb, 35, "c");
    FixWriter.appendInt(sb, SECURITY_REQUEST_TAG, getRequestId());
    FixWriter.appendTag(sb, SECURITY_TYPE_TAG, COMBO_TYPE);
    FixWriter.appendTag(sb, SYMBOL_TAG, symbol);
    FixWriter.appendTag(sb, EXCHANGE_TAG, exchange);
    FixWriter.appendTag(sb, CURRENCY_TAG, currency);
    if (legs != null) {
      FixWriter.write(sb, Combo.LEG_COUNT_TAG, legs.size());
      for (ComboLeg leg : legs) {
        FixWriter.write(sb, Combo.LEG_CONID_TAG, leg.getConid());
        FixWriter.write(sb, Combo.LEG_RATIO_TAG, leg.getRatio());
        FixWriter.write(sb, Combo.LEG_SIDE_TAG, String.valueOf(leg.getSide()));
      }
    }
  }

  /**
   * The server's answer: a definition with the combo's conid, or, without one, a rejection (its
   * text is logged).
   */
  @Override
  public void onResponse(FixMessageEvent event) {
    super.onResponse(event);
    SessionFixMessage message = event.getMessage();
    int conid = message.getConid();
    if (conid <= 0) {
      Log.warn("No combo definition for " + symbol + ": " + message.getField(TEXT_TAG));
      callback.onFailed();
      return;
    }
    BatchDefinition definition = new BatchDefinition();
    definition.setConid(conid);
    definition.setSymbol(message.getField(SYMBOL_TAG) == null ? symbol : message.getField(SYMBOL_TAG));
    definition.setExchange(message.getField(EXCHANGE_TAG));
    definition.setCurrency(message.getField(CURRENCY_TAG));
    definition.setSecurityType(jfix.SecurityType.fromCode(message.getField(SECURITY_TYPE_TAG)));
    definition.setDescription(message.getField(DESCRIPTION_TAG));
    callback.onSecdef(definition, new Flags(null, definition));
  }
}
