package jalrorio;

import elrelin.BatchDefinition;

import jclient.ClientApp;

import jfix.FixMessageEvent;
import jfix.FixRequest;
import jfix.FixWriter;

import jutils.Log;

/**
 * Asks the server for the combo definition under one leg name on the definition's exchange (a
 * security definition request, FIX message type c). The answer's text (58), blank when it has
 * none, reaches the listener as the validation result.
 */
class LegValidationRequest extends FixRequest {
  private final BatchDefinition definition;
  private final String legName;
  private final ValidationReceiver listener;

  LegValidationRequest(BatchDefinition definition, String legName, ValidationReceiver listener) {
    this.definition = definition;
    this.legName = legName;
    this.listener = listener;
  }

  /** Sends the request; when it cannot be sent, the listener is told at once that the leg failed. */
  boolean send() {
    ClientApp app = ClientApp.getInstance();
    if (app == null || !app.send(this)) {
      Log.warn("leg validation not sent: " + legName);
      listener.onResult(new ValidationResult("not sent"));
      return false;
    }
    return true;
  }

  @Override
  public void encode(StringBuffer sb) {
    FixWriter.appendTag(sb, 35, "c");
    FixWriter.appendInt(sb, REQUEST_ID_TAG, getRequestId());
    FixWriter.appendTag(sb, ComboContractRequest.SECURITY_TYPE_TAG, ComboContractRequest.COMBO_TYPE);
    FixWriter.appendTag(sb, ComboContractRequest.SYMBOL_TAG, legName);
    FixWriter.appendTag(sb, ComboContractRequest.EXCHANGE_TAG, definition == null ? null : definition.getExchange());
    if (definition != null && definition.getConid() > 0) {
      FixWriter.appendInt(sb, ComboContractRequest.CONID_TAG, definition.getConid());
    }
  }

  @Override
  public void onResponse(FixMessageEvent event) {
    super.onResponse(event);
    String text = event.getMessage().getField(ComboContractRequest.TEXT_TAG);
    listener.onResult(new ValidationResult(text == null ? "" : text));
  }
}
