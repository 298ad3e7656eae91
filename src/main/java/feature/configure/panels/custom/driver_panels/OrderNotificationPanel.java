/*
 * Builds the order and notification section of the configuration dialog. It adds four fixed rows,
 * table rows when the features include a table, and a trade notification choice row when trade
 * notifications are supported. An extra notify checkbox is added when account sync is off and the
 * app is not lite. That checkbox bypasses the row mechanism, so loadValue and commitValue read it
 * from and write it to the notification settings themselves, after the base rows.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.ConfigException;
import feature.configure.panels.generic.ConfigBoxPanel;
import feature.configure.panels.generic.ConfigFieldPanel;
import feature.notification.OrderTradeNotificationType;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.ApplicationMode;

import veldaren.Labels;

import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;

public class OrderNotificationPanel extends ConfigBoxPanel {

   public OrderNotificationPanel() {
      addRow(new au(
              this,
              "Configuration_Property17",
              ApplicationMode.FINANCIAL_DATA
      ));

      addRow(new av(
              this,
              "Configuration_Property19",
              TagType.PROPERTY19_TIP,
              ApplicationMode.TRADING
      ));

      addRow(new aw(
              this,
              "Configuration_Property20",
              ApplicationMode.TRADING
      ));

      addRow(new ax(
              this,
              "Sort_tables_by_clicking_column_headers",
              ApplicationMode.FINANCIAL_DATA
      ));

      // The order-table row also needs showsOrderOption. The general table row needs only
      // hasTable.
      boolean hasTable = getApp().features().hasTable();
      if (hasTable) {
         if (getApp().showsOrderOption()) {
            addRow(new ay(
                    this,
                    TagType.ORDER_TABLE_SETTING.text(),
                    ApplicationMode.TRADING
            ));
         }

         addRow(new az(
                 this,
                 TagType.TABLE_SETTING.text(),
                 ApplicationMode.FINANCIAL_DATA
         ));
      }

      boolean supportsNotifications = getApp().features().supportsTradeNotifications();
      if (supportsNotifications) {
         // The choices are offered in a fixed order: COMPLETED_ORDER, ANY_TRADE, NEVER.
         final ConfigFieldPanel p = new aA(
                 this,
                 TagType.TRADE_NOTIFICATION.text(),
                 new Object[]{
                    OrderTradeNotificationType.COMPLETED_ORDER,
                    OrderTradeNotificationType.ANY_TRADE,
                    OrderTradeNotificationType.NEVER
                 },
                 ApplicationMode.TRADING
         );
         // The field is tagged with the PROPERTY_TRADE_NOTIFICATION client property before it is
         // added.
         p.putClientProperty("PROPERTY_TRADE_NOTIFICATION", Boolean.TRUE);
         addRow(p);

         boolean supportsAccountSync = getApp().supportsAccountSync();
         // notifyCheckBox is created only when trade notifications are supported, account sync is
         // not, and the app is not lite. In every other case it stays null.
         if (!supportsAccountSync) {
            if (!getApp().isLite()) {
               JPanel panel = new JPanel();
               panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

               notifyCheckBox = new TagCheckBox(TagType.TRADE_NOTIFICATION_OPTION.text());
               // The checkbox starts enabled only if the stored notification type is not NEVER.
               // The change listener on the choice row is given that row.
               notifyCheckBox.setEnabled(getApp().getSettings().getNotificationSettings().getTradeNotificationType() != OrderTradeNotificationType.NEVER);
               p.addChangeListener(new d(this, p));

               panel.add(ComponentFactory.row(
                        ComponentFactory.spacer(),
                        ComponentFactory.flow(
                               5,
                               0,
                               0,
                               new Component[]{
                                  notifyCheckBox,
                                  Labels.create(TagType.TRADE_NOTIFICATION_OPTION_HELP.description())
                               }
                        )
               ));

               // Added with add() rather than addRow(), so the base class does not load or save
               // this checkbox.
               add(panel);
            }
         }
      }
   }

   /**
    * Null unless the constructor's three conditions held. The null checks in loadValue and
    * commitValue rely on this.
    */
   private TagCheckBox notifyCheckBox;

   @Override
   protected void loadValue() {
      // The base rows load first. The notify flag is read only when the checkbox exists.
      super.loadValue();
      if (notifyCheckBox == null) {
         return;
      }

      notifyCheckBox.setSelected(getApp().getSettings().getNotificationSettings().isNotifyEnabled());
   }

   @Override
   protected void commitValue(boolean isSingleUiPanel) throws ConfigException {
      // If the base commit throws ConfigException, the notify flag is not written.
      super.commitValue(isSingleUiPanel);
      if (notifyCheckBox == null) {
         return;
      }

      getApp().getSettings().getNotificationSettings().setNotifyEnabled(notifyCheckBox.isSelected());
   }
}
