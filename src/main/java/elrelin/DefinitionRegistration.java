/*
 * Wraps a DialogView, passing window and show calls straight through, and adds a step that widens
 * a symbol search across security types. The panel's security type is the shared state: each
 * advance changes it before asking ClientApp for definitions again, with this object as the view.
 */
package elrelin;

import java.awt.Window;

import jclient.ClientAction;
import jclient.ClientApp;
import jclient.DialogContext;
import jclient.Messenger;
import jclient.ResultSink;
import jclient.SymbolAddPanel;

import jfix.SecurityType;

import ji18n.Language;

import jsmart.SymbolList;

public class DefinitionRegistration implements DialogView, Actionable {

   private final SymbolAddPanel symbolAddPanel;
   private final ClientAction action;
   private final DialogView dialogView;

   public DefinitionRegistration(SymbolAddPanel symbolAddPanel, ClientAction action, DialogView dialogView) {
      this.symbolAddPanel = symbolAddPanel;
      this.action = action;
      this.dialogView = dialogView;
   }

   @Override
   public Window getWindow() {
      return dialogView.getWindow();
   }

   @Override
   public void show(final ClientAction cbPull, final DefinitionList legacyList, final DialogContext b) {
      dialogView.show(cbPull, legacyList, b);
   }

   @Override
   public void show(Messenger messenger, DefinitionList definitions, ResultSink sink) {
      dialogView.show(messenger, definitions, sink);
   }

   @Override
   public void advanceRegistration() {
      // Each call moves the panel one step along STK, OPT, FOP, CASH, FX and requests definitions
      // again. Once the type is FX or any other type, it shows an info message with the symbol
      // instead.
      if (symbolAddPanel.getSecType() == SecurityType.STK) {
         symbolAddPanel.setSecType(SecurityType.OPT);
         ClientApp.getInstance().requestDefinitions(action, symbolAddPanel, this);
      } else if (symbolAddPanel.getSecType() == SecurityType.OPT) {
         symbolAddPanel.setSecType(SecurityType.FOP);
         ClientApp.getInstance().requestDefinitions(action, symbolAddPanel, this);
      } else if (symbolAddPanel.getSecType() == SecurityType.FOP) {
         symbolAddPanel.setSecType(SecurityType.CASH);
         ClientApp.getInstance().requestDefinitions(action, symbolAddPanel, this);
      } else if (symbolAddPanel.getSecType() == SecurityType.CASH) {
         symbolAddPanel.setSecType(SecurityType.FX);
         ClientApp.getInstance().requestDefinitions(action, symbolAddPanel, this);
      } else {
         jutils.Log.showInfo(getWindow(), Language.get("RStkSDefReg_Inf"), symbolAddPanel.getSymbol());
      }
   }

   /**
    * Returns OPT when the smart manager's symbol list contains the symbol, otherwise STK.
    */
   public static SecurityType resolveStatus(String symbol) {
      final SymbolList symbols = ClientApp.getInstance().getSmartManager().getSymbolList();
      return symbols.contains(symbol) ? SecurityType.OPT : SecurityType.STK;
   }
}
