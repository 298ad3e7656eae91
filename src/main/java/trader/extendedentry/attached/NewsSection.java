package trader.extendedentry.attached;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.wintab.WintabColorSchemaStyle;

import jclient.OpenOrder;

/**
 * One attached order of a panel mode: the check box that selects it and the row that shows it.
 */
public class NewsSection
{
   private final OrderContext owner;
   private final PanelKey mode;
   private final JCheckBox checkBox = new JCheckBox();
   private final JLabel title = new JLabel();
   private JPanel body;
   private OpenOrder order;
   private Runnable refreshAction;

   public NewsSection(OrderContext owner, PanelKey mode, OpenOrder order) {
      this.owner = owner;
      this.mode = mode;
      this.order = order;
      checkBox.setOpaque(false);
      checkBox.setSelected(true);
   }

   public OrderContext owner() {
      return owner;
   }

   public PanelKey mode() {
      return mode;
   }

   public OpenOrder order() {
      return order;
   }

   public OpenOrder getOrder() {
      return order;
   }

   public void setOrder(OpenOrder order) {
      this.order = order;
      refresh();
   }

   public JCheckBox checkBox() {
      return checkBox;
   }

   public AbstractButton getToggle() {
      return checkBox;
   }

   public boolean isSelected() {
      return checkBox.isSelected();
   }

   /**
    * Builds the row: the check box, then the order's description in the panel's font and colors.
    */
   public JPanel createRow(Font font, WintabColorSchemaStyle colorStyle, FontType fontType) {
      JPanel row = new JPanel(new BorderLayout());
      row.setOpaque(false);
      checkBox.setFont(font);
      title.setFont(font);
      title.setForeground(colorStyle.foreground());
      title.setText(order.description(true));
      row.add(checkBox, BorderLayout.WEST);
      row.add(title, BorderLayout.CENTER);
      body = row;
      return row;
   }

   /** Set by the list that shows the row: run after the row changed. */
   public void setRefreshAction(Runnable refreshAction) {
      this.refreshAction = refreshAction;
   }

   /** Shows the order as it stands now. */
   public void refresh() {
      title.setText(order.description(true));
      if (refreshAction != null) {
         refreshAction.run();
      }
   }

   public void destroy() {
      refreshAction = null;
   }

   /** The row built last by createRow (null before). */
   static JPanel getBody(NewsSection section) {
      return section.body;
   }

   static JLabel getTitle(NewsSection section) {
      return section.title;
   }
}
