package jalrorio;

import java.awt.Window;

import jclient.ResultSink;
import jalrorio.proxy.ComboProxy;
import jfix.OperationType;
import elrelin.CachedValue;
import elrelin.ComboDefinition;
import elrelin.DefinitionList;
import elrelin.DialogView;
import belvalio.DNUnderlyingInfo;

/**
 * Specialized combo data center for combo window.
 * 
 */
public class ComboWindow extends ComboDataCenter {

  /**
   * Creates a center from the given leg holder.
   * 
   * @param legHolder the leg holder
   * @param comboProxy the combo proxy
   */
  public ComboWindow(ComboLegHolder legHolder, ComboProxy comboProxy) {
    super(legHolder, comboProxy);
    // The flag is set only when a leg holder was given; null clears it.
    setFromLegHolder(legHolder != null);
  }

  /**
   * Creates a combo data center.
   * 
   * @param receiver result receiver
   * @param comboId combo id
   * @param opType operation type
   * @param hostId host
   * @param combo combo definition
   * @param underlyingInfo underlying info
   * @param comboProxy combo proxy
   * @param owner window
   * @param dialogView dialog
   */
  public ComboWindow(ResultSink receiver, CachedValue comboId, OperationType opType, String hostId,
      ComboDefinition combo, DNUnderlyingInfo underlyingInfo, ComboProxy comboProxy, Window owner,
      DialogView dialogView) {
    // Unlike the leg-holder constructor, this one leaves the from-leg-holder flag as the base
    // class sets it.
    super(receiver, comboId, opType, hostId, combo, underlyingInfo, comboProxy, owner, dialogView);
  }

  @Override
  protected ComboModel createModel() {
    DefinitionList definitions = getLegDefinitions();
    // The model is built from the current leg definitions, client context, owner window and
    // operation type.
    return ComboModelFactory.create(this, getClientContext(), definitions, getOwnerWindow(), getOperationType());
  }

}
