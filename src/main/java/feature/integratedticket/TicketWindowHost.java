package feature.integratedticket;

import feature.integratedticket.config.IntegratedTicketConfig;
import feature.integratedticket.hotkey.TicketHotkeyHandler;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.record.RecordSource;

import jutils.ValueNotifier;

import lannovio.RestrictedWindowController;
import lannovio.SingleInstrumentWindow;

import pelbetec.HotkeyMgr;

import trader.action.TradeException;
import trader.common.Ticket;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The trading window behind an integrated ticket: it trades through its ticket with the hotkeys
 * of the ticket's configuration, keeps the contract and symbol the ticket shows as models that
 * the ticket's parts follow, and links the ticket into its window group. A contract selected for
 * the ticket goes through it.
 */
public class TicketWindowHost extends SingleInstrumentWindow
{
   private final IntegratedTicketConfig config;
   private final GroupContext groupContext;
   private final ValueNotifier<Instrument2> contractModel = new ValueNotifier<Instrument2>();
   private final ValueNotifier<String> symbolModel = new ValueNotifier<String>();

   /**
    * @param groupId the id of the window group the ticket is linked in
    */
   public TicketWindowHost(ClientApp app, IntegratedTicketConfig config, String groupId)
   {
      super(app, new Ticket());
      this.config = config;
      this.groupContext = new GroupContext(groupId);
      register(new TicketHotkeyHandler(config.getHotkeyMgr()));
   }

   public GroupContext getGroupContext()
   {
      return groupContext;
   }

   /** The contract the ticket shows; its parts listen to it. */
   public ValueNotifier<Instrument2> getContractModel()
   {
      return contractModel;
   }

   /** The symbol of the contract the ticket shows. */
   public ValueNotifier<String> getSymbolModel()
   {
      return symbolModel;
   }

   /**
    * Shows the contract in the ticket, with the order when one is given.
    *
    * @param activate true to bring the ticket up afterwards
    * @param transmit true when the order was just transmitted, so it loads over any edit
    */
   public void select(Instrument2 contract, OpenOrder order, boolean activate, boolean transmit)
   {
      setInstrument(contract, activate, RestrictedWindowController.Reuse.NOT_ALLOWED);
      IntegratedTicketWindow window = groupContext.window;
      if (window == null)
      {
         return;
      }
      window.setContract(getInstrument());
      if (order != null)
      {
         window.loadOrder(order, transmit);
      }
   }

   @Override
   public HotkeyMgr getHotkeyMgr()
   {
      return config.getHotkeyMgr();
   }

   @Override
   protected TagDescription getTagDescription()
   {
      return TagType.INTEGRATED_TICKET;
   }

   @Override
   public void resetHotkeys() throws TradeException
   {
      getHotkeyMgr().applyHotkeys();
   }

   /** The ticket is closed: the host lets go of it. */
   public void destroy()
   {
      groupContext.window = null;
      onClose();
   }

   /** The window group of the ticket, the ticket once it is attached, and its market data. */
   public final class GroupContext
   {
      private final String group;
      private IntegratedTicketWindow window;

      GroupContext(String group)
      {
         this.group = group;
      }

      /** The id of the window group the ticket is linked in. */
      public String getGroup()
      {
         return group;
      }

      public void attach(IntegratedTicketWindow ticket)
      {
         window = ticket;
      }

      /** The source of the ticket's market data; null until it has one. */
      public RecordSource<?> getDataSource()
      {
         return getTrade().getSource();
      }
   }
}
