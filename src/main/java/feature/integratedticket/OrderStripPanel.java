package feature.integratedticket;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.integratedticket.config.IntegratedTicketConfig;

import jclient.OpenOrder;

import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionListener;

/**
 * The order strip of an integrated ticket: the parent order of the order loaded into the ticket,
 * with the orders attached to it, one label each. The labels are taken again each time the
 * ticket's selection changes, so a status that changed shows.
 */
class OrderStripPanel extends JPanel implements SelectionListener
{
   private static final long serialVersionUID = 1L;

   private final IntegratedTicketConfig config;
   private final IntegratedTicketWindow window;
   private OpenOrder order;

   OrderStripPanel(IntegratedTicketConfig config, IntegratedTicketWindow window)
   {
      super(new FlowLayout(FlowLayout.LEFT, 4, 0));
      this.config = config;
      this.window = window;
      setBorder(BorderFactory.createEtchedBorder());
   }

   /** Shows the parent order and its attached orders; null empties the strip. */
   public void setOrder(OpenOrder parent)
   {
      order = parent;
      refresh();
   }

   private void refresh()
   {
      removeAll();
      if (order != null)
      {
         List<OpenOrder> bracket = new java.util.ArrayList<OpenOrder>();
         bracket.add(order);
         for (int i = 0; i < order.getChildCount(); i++)
         {
            bracket.add(order.getChild(i));
         }
         for (OpenOrder shown : bracket)
         {
            JLabel label = new JLabel(shown.describe(false));
            if (config != null && config.getFontSize() > 0)
            {
               label.setFont(getFont());
            }
            label.setToolTipText(shown.getStatusText(true, false, false, false));
            add(label);
         }
      }
      revalidate();
      repaint();
   }

   @Override
   public void selectionChanged(OrderSelection selection)
   {
      if (order != null)
      {
         refresh();
      }
   }

   /** The strip shows as the ticket's configuration says, in its font size. */
   public void applySettings()
   {
      if (config == null)
      {
         return;
      }
      setVisible(config.isOrderStripVisible());
      if (config.getFontSize() > 0)
      {
         setFont(getFont().deriveFont((float) config.getFontSize()));
         refresh();
      }
   }

   /** Keeps whether the strip shows with the ticket's configuration. */
   public void scrapeSettings()
   {
      if (config != null)
      {
         config.setOrderStripVisible(isVisible());
      }
   }

   public void destroy()
   {
      order = null;
      removeAll();
      window.remove(this);
   }
}
