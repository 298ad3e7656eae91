package feature.integratedticket;

import java.util.List;

import belvalio.IntegratedTicketContent;

import feature.integratedticket.multisplit.MultiSplitPane;
import feature.integratedticket.multisplit.SidePanelContainer;
import feature.integratedticket.multisplit.SplitDivider;

import jclient.ClientApp;

import jfix.ConidExchangePair;

/**
 * Puts the ticket's saved content back: the widths of its button columns, whether its order
 * entry's extended part shows, the weights of the book splitter, its layout, and its contract once
 * the contract is known.
 */
class ContentRestoreTask implements Runnable
{
   private final IntegratedTicketWindow window;
   private final IntegratedTicketContent content;

   ContentRestoreTask(IntegratedTicketWindow window, IntegratedTicketContent content)
   {
      this.window = window;
      this.content = content;
   }

   @Override
   public void run()
   {
      SidePanelContainer buttons = IntegratedTicketWindow.bookDataButtonsOf(window);
      buttons.setLeftPanelWidth(content.getLeftPanelWidth(), content.getLeftPanelLastWidth());
      buttons.setRightPanelWidth(content.getRightPanelWidth(), content.getRightPanelLastWidth());
      IntegratedTicketWindow.orderEntryOf(window).showOep(content.isOepFoldingState());
      MultiSplitPane splitter = IntegratedTicketWindow.multiSplitterOf(window);
      List<SplitDivider> dividers = splitter.getDividers();
      if (dividers.size() > 1 && content.getMultiSplitLocation1() > 0)
      {
         splitter.setWeight(dividers.get(0), content.getMultiSplitLocation1());
         splitter.setWeight(dividers.get(1), content.getMultiSplitLocation2());
      }
      if (IntegratedTicketWindow.layoutHelperOf(window) != null)
      {
         IntegratedTicketWindow.layoutHelperOf(window).apply();
      }
      final ConidExchangePair pair = content.getConidExchangePair();
      if (pair != null && pair.getConid() != 0)
      {
         final talrenex.ContractCache contracts = ClientApp.getInstance().getContractFactory();
         contracts.request(pair.getConid(), pair.getExchange(), null, () ->
            IntegratedTicketWindow.windowHostOf(window).select(contracts.get(pair.getConid()), null, false, false));
      }
   }
}
