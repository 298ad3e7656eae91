package trader.action.rfq;

import java.awt.Frame;

import jclient.ClientApp;

/**
 * What the RFQ dialogs are opened for: the frame that owns them. The static flags stay null unless
 * set, and the RFQ action checks them before each step.
 */
public class RfqManager {

  private static int[] flags;
  private RfqAction rfqAction;

  public static int[] getFlags() {
    return flags;
  }

  /** The main window's frame, the owner of the RFQ dialogs. */
  public Frame getOwnerFrame() {
    return ClientApp.getMainFrame().getFrame();
  }

  /** The action that sends the requests for quote, made on first use. */
  public synchronized RfqAction getRfqAction() {
    if (rfqAction == null) {
      rfqAction = new RfqAction();
    }
    return rfqAction;
  }
}
