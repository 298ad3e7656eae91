package feature.integratedticket.orderentry;

import java.awt.FlowLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import feature.integratedticket.TicketSelectionProvider;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.integratedticket.hotkey.TicketHotkeyHandler;

import ji18n.Language;

import jclient.Instrument2;
import jclient.OpenOrder;

import jibtypes.OrderType;

import jutils.Log;

/**
 * The order entry of the integrated ticket: the side, quantity, type and limit price of the order
 * it edits, and the button that transmits it through the ticket's hotkeys. Its extended part
 * (the OEP: the order's time in force) folds away. Its listeners hear when the order, its side or
 * the extended part's state changes; the ticket's selection follows the order.
 */
@SuppressWarnings("serial")
public class OrderEntryPanel extends JPanel
{
   private static final String[] TIFS = { "DAY", "GTC", "IOC" };
   /** The FIX codes (tag 59) of the times in force offered. */
   private static final char[] TIF_CODES = { '0', '1', '3' };

   private final IntegratedTicketConfig config;
   private final TicketSelectionProvider selection;
   private final TicketHotkeyHandler hotkeys;
   private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
   private final TicketOrders orders = new TicketOrders();
   private final State state = new State();
   private final JComboBox<String> sideBox = new JComboBox<String>(new String[] { "BUY", "SELL" });
   private final JTextField quantityField = new JTextField(6);
   private final TypeComboBox typeBox = new TypeComboBox(new Object[] { OrderType.LIMIT, OrderType.MARKET });
   private final JTextField priceField = new JTextField(8);
   private final JComboBox<String> tifBox = new JComboBox<String>(TIFS);
   private final JPanel oep = new JPanel(new FlowLayout(FlowLayout.LEFT));
   private Instrument2 contract = Instrument2.EMPTY;
   /** Set while the fields show the order, so that showing it is no edit. */
   private boolean loading;

   public OrderEntryPanel(IntegratedTicketConfig config, TicketSelectionProvider selection, TicketHotkeyHandler hotkeys)
   {
      this.config = config;
      this.selection = selection;
      this.hotkeys = hotkeys;
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      JPanel main = new JPanel(new FlowLayout(FlowLayout.LEFT));
      main.add(sideBox);
      main.add(new JLabel(Language.get("Quantity")));
      main.add(quantityField);
      main.add(typeBox);
      main.add(new JLabel(Language.get("Price")));
      main.add(priceField);
      JButton transmit = new JButton(Language.get("Transmit"));
      transmit.addActionListener(e -> transmit());
      main.add(transmit);
      oep.add(new JLabel(Language.get("Time_in_Force")));
      oep.add(tifBox);
      add(main);
      add(oep);
      DocumentListener edits = new DocumentListener()
      {
         @Override public void insertUpdate(DocumentEvent e) { edited(); }
         @Override public void removeUpdate(DocumentEvent e) { edited(); }
         @Override public void changedUpdate(DocumentEvent e) { edited(); }
      };
      quantityField.getDocument().addDocumentListener(edits);
      priceField.getDocument().addDocumentListener(edits);
      sideBox.addActionListener(e -> { edited(); fireChanged(); });
      typeBox.addActionListener(e -> edited());
   }

   public void addChangeListener(ChangeListener listener)
   {
      listeners.add(listener);
   }

   public void removeChangeListener(ChangeListener listener)
   {
      listeners.remove(listener);
   }

   private void fireChanged()
   {
      ChangeEvent event = new ChangeEvent(this);
      for (ChangeListener listener : listeners)
      {
         listener.stateChanged(event);
      }
      selection.fireSelectionChanged();
   }

   private void edited()
   {
      if (!loading)
      {
         state.modified = true;
      }
   }

   /** The order in the ticket; null before one is loaded or made. */
   public OpenOrder getCurrentOrder()
   {
      return state.order;
   }

   public TicketOrders getOrders()
   {
      return orders;
   }

   public State getState()
   {
      return state;
   }

   public boolean isOepShown()
   {
      return oep.isVisible();
   }

   public void showOep(boolean show)
   {
      oep.setVisible(show);
      revalidate();
      fireChanged();
   }

   /** The contract of the orders made in the ticket; an order of another contract is let go. */
   public void setContract(Instrument2 newContract)
   {
      contract = Instrument2.nonNull(newContract);
      if (state.order != null && !Instrument2.isSame(state.order.getInstrument(), contract))
      {
         setOrder(null);
      }
   }

   /** Shows the order in the fields; null empties them. */
   public void setOrder(OpenOrder order)
   {
      loading = true;
      try
      {
         state.order = order;
         state.modified = false;
         sideBox.setSelectedIndex(order != null && order.getSide() != OpenOrder.BUY ? 1 : 0);
         quantityField.setText(order == null ? "" : String.valueOf(order.getSize()));
         if (order != null && order.getOrderType() != null)
         {
            typeBox.setSelectedItem(order.getOrderType());
         }
         priceField.setText(order == null || order.getLimitPrice() == 0 ? "" : String.valueOf(order.getLimitPrice()));
      }
      finally
      {
         loading = false;
      }
      fireChanged();
   }

   /** Starts a limit order of the contract at the price, a buy or a sell. */
   public void newOrder(boolean buy, double price)
   {
      OpenOrder order = new OpenOrder(contract, OrderType.LIMIT, false);
      order.setSide(buy ? OpenOrder.BUY : OpenOrder.SELL);
      order.setLimitPrice(price);
      setOrder(order);
   }

   /**
    * Puts the fields into the order (a new one when none is loaded) and hands it to the ticket's
    * hotkeys to send; a quantity or price that is no number is told and nothing is sent.
    */
   void transmit()
   {
      OpenOrder order = state.order != null ? state.order : new OpenOrder(contract, OrderType.LIMIT, false);
      int quantity;
      OrderType type = typeBox.selectedType();
      double price = 0;
      try
      {
         quantity = Integer.parseInt(quantityField.getText().trim());
         if (type == OrderType.LIMIT)
         {
            price = Double.parseDouble(priceField.getText().trim());
         }
      }
      catch (NumberFormatException e)
      {
         Log.showError(this, Language.get("Invalid_value") + ": " + e.getMessage());
         return;
      }
      order.setQuantity(quantity);
      order.setOrderType(type);
      if (type == OrderType.LIMIT)
      {
         order.setLimitPrice(price);
      }
      order.setSide(sideBox.getSelectedIndex() == 0 ? OpenOrder.BUY : OpenOrder.SELL);
      order.setTimeInForce(TIF_CODES[tifBox.getSelectedIndex()]);
      state.order = order;
      state.modified = false;
      fireChanged();
      hotkeys.handle(order);
   }

   /** The font size of the config, where it sets one. */
   public void applySettings()
   {
      int size = config.getFontSize();
      if (size > 0)
      {
         setFont(getFont().deriveFont((float) size));
      }
   }

   /** The extended part's state is kept with the window's content, not here. */
   public void scrapeSettings()
   {
      Log.debug("order entry: oep shown " + isOepShown());
   }

   public void destroy()
   {
      listeners.clear();
      orders.reset();
      state.order = null;
   }

   /** The order that the ticket edits and whether the user changed it since it was loaded. */
   public static final class State
   {
      private OpenOrder order;
      private boolean modified;

      public OpenOrder getOrder()
      {
         return order;
      }

      public boolean isModified()
      {
         return modified;
      }
   }
}
