package feature.integratedticket;

import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import veldaren.LabeledMenu;
import veldaren.PanelMenu;

/**
 * The menu bar of an integrated ticket: the edit menu of its right panel, the configure menu,
 * and the view menu whose items show and hide the ticket's parts. The ticket sets the items'
 * states as its parts are shown; setting them tells nothing back.
 */
class MenuBar extends JMenuBar
{
   private static final long serialVersionUID = 1L;

   private final JCheckBoxMenuItem header = new JCheckBoxMenuItem("Header");
   private final JCheckBoxMenuItem buttons = new JCheckBoxMenuItem("Buttons");
   private final JCheckBoxMenuItem leftButtons = new JCheckBoxMenuItem("Left Buttons");
   private final JCheckBoxMenuItem rightButtons = new JCheckBoxMenuItem("Right Buttons");
   private final JCheckBoxMenuItem level2 = new JCheckBoxMenuItem("Level II");
   private final JCheckBoxMenuItem bid = new JCheckBoxMenuItem("Bid");
   private final JCheckBoxMenuItem ask = new JCheckBoxMenuItem("Ask");
   private final JCheckBoxMenuItem bookData = new JCheckBoxMenuItem("Book Data");
   private final JCheckBoxMenuItem chart = new JCheckBoxMenuItem("Chart");
   private final JCheckBoxMenuItem rightPanel = new JCheckBoxMenuItem("Right Panel");
   private final JCheckBoxMenuItem oep = new JCheckBoxMenuItem("Order Entry Details");

   MenuBar(final IntegratedTicketWindow window, PanelMenu editMenu, LabeledMenu configMenu)
   {
      JMenu view = new JMenu("View");
      item(view, header, e -> window.onShowHeaderPanel());
      item(view, buttons, e -> window.onShowButtonsPanel());
      item(view, leftButtons, e -> window.onShowLeftBttnPanel());
      item(view, rightButtons, e -> window.onShowRightBttnPanel());
      item(view, level2, e -> window.onShowLevel2Panel());
      item(view, bid, e -> IntegratedTicketWindow.runSetBidVisible(window, bid.isSelected()));
      item(view, ask, e -> IntegratedTicketWindow.runSetAskVisible(window, ask.isSelected()));
      item(view, bookData, e -> window.onShowBookDataPanel());
      item(view, chart, e -> window.onShowChartPanel());
      item(view, rightPanel, e -> {
         if (rightPanel.isSelected())
         {
            IntegratedTicketWindow.runShowRightPanel(window);
         }
         else
         {
            IntegratedTicketWindow.runHideRightPanel(window);
         }
      });
      item(view, oep, e -> window.onShowOep());
      add(editMenu);
      add(view);
      add(configMenu);
   }

   private static void item(JMenu menu, JCheckBoxMenuItem item, ActionListener action)
   {
      item.addActionListener(action);
      menu.add(item);
   }

   void setHeaderChecked(boolean checked) { header.setSelected(checked); }

   void setButtonsChecked(boolean checked) { buttons.setSelected(checked); }

   void setLevel2Checked(boolean checked) { level2.setSelected(checked); }

   void setBidChecked(boolean checked) { bid.setSelected(checked); }

   void setAskChecked(boolean checked) { ask.setSelected(checked); }

   void setChartChecked(boolean checked) { chart.setSelected(checked); }

   void setRightPanelChecked(boolean checked) { rightPanel.setSelected(checked); }

   void setOepChecked(boolean checked) { oep.setSelected(checked); }

   /** The book data item is checked as its flag says; it can be changed only while level II shows. */
   void setBookDataChecked(boolean checked, boolean level2Visible)
   {
      bookData.setSelected(checked);
      bookData.setEnabled(level2Visible);
   }

   boolean isLeftButtonsChecked() { return leftButtons.isSelected(); }

   boolean isRightButtonsChecked() { return rightButtons.isSelected(); }

   boolean isOepChecked() { return oep.isSelected(); }
}
