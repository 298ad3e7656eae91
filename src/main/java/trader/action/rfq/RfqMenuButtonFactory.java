package trader.action.rfq;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.MainFrame;
import jclient.Refreshable;

import ji18n.Language;

import veldaren.MenuButton;

/**
 * Makes the menu row that requests a quote for the contract selected on the trading page; the row
 * is enabled while that contract may be asked for a quote.
 */
public class RfqMenuButtonFactory {

  /** The row of the request for quote. */
  static final class RfqMenuButton extends MenuButton implements Refreshable {

    RfqMenuButton() {
      super(Language.get("Request_Quote"));
      addActionListener(e -> action().onRequestQuote());
    }

    private static RfqAction action() {
      return ClientApp.getInstance().getRfqManager().getRfqAction();
    }

    @Override
    public void refresh() {
      MainFrame frame = ClientApp.getMainFrame();
      Instrument2 selected = frame == null ? null : frame.getTradeTab().getSelectedContract();
      setEnabled(selected != null && action().canRequestQuote(selected));
    }
  }

  public MenuButton create() {
    return new RfqMenuButton();
  }
}
