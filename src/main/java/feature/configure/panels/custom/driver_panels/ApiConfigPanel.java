/*
 * Builds the API section of the configuration dialog as a column of rows, most of them added only
 * when the running app, its features, its locale or its connect options call for them. The
 * ConfigBoxPanel base loads and saves the row values through loadValue and commitValue. This class
 * extends both methods to handle two optional sub-panels, plus a primary and a secondary checkbox
 * that it ties to the primary and secondary API settings itself. The checkboxes and both
 * sub-panels are created only when the app is FLP, so every later method checks them for null
 * before using them.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.ConfigException;
import feature.configure.panels.custom.MarketDataPanel;
import feature.configure.panels.custom.RoutingPanel;
import feature.configure.panels.generic.ConfigBoxPanel;
import feature.configure.panels.generic.ConfigFieldPanel;
import feature.selector.FeatureFlags;

import jclient.ApplicationMode;

import belvalio.ApiSettings;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;

/**
 * This panel contains the API client configuration settings
 *
 */
public class ApiConfigPanel extends ConfigBoxPanel {

   /**
    * Created together with secondaryCheckBox, and only when isFlp and hasMiddleOfSpread both hold.
    * Otherwise both are null, and loadValue and commitValue return early on that.
    */
   private final TagCheckBox enabledCheckBox;
   private final TagCheckBox secondaryCheckBox;
   /**
    * Stays null unless the app is both a level-1 market data subscriber and FLP. loadValue and
    * commitValue forward to it only when it is set.
    */
   private MarketDataPanel marketDataPanel;
   /**
    * Stays null unless multi-location is enabled and the app is FLP.
    */
   private RoutingPanel routingPanel;

   private static ApiSettings getApiSettings() {
      return getApp().getSettings().getApiSettings();
   }

   /**
    * Every getApp() check runs once, here, so a mode or feature that changes later does not add or
    * remove rows until a new panel is built.
    */
   public ApiConfigPanel() {
      super();
      boolean isGateway = getApp().isGateway();
      if (!isGateway) {
         addRow(new C(this, "Configuration_Property0", ApplicationMode.TRADING));
      }

      boolean isJts = Log.isJts();
      if (isJts) {
         boolean skipAuth = ibgconnect.ConnectOptions.skipAuth();
         if (!skipAuth) {
            addRow(new L(this, "Configuration_Property1", ApplicationMode.TRADING));
         }
      }

      boolean isPro = getApp().features().isPro();
      if (isPro) {
         addRow(new M(this,
                 TagType.PRO_API_SETTING.text(),
                 TagType.PRO_API_SETTING_TIP,
                 ApplicationMode.TRADING
         ));
      }

      boolean showsExtended = getApp().showsExtendedApiOptions();
      if (showsExtended) {
         addRow(new N(this, "Configuration_Property2", ApplicationMode.TRADING));
      }

      addRow(new O(this, "Include_FX_positions_api_Txt", ApplicationMode.TRADING));

      showsExtended = getApp().showsExtendedApiOptions();
      if (showsExtended) {
         addRow(new P(this, "Include_Continuous_Update_api_Txt", ApplicationMode.TRADING));
      }

      boolean isEnglishUI = twslaunch.ji18n.Locales.isEnglish();
      if (!isEnglishUI) {
         addRow(new Q(this, "Send_API_messages_in_English", ApplicationMode.TRADING));
      }

      boolean skipAuth = ibgconnect.ConnectOptions.skipAuth();
      if (!skipAuth) {
         ConfigFieldPanel field = new R(this, "Configuration_Property4", ApplicationMode.TRADING);
         // A locked ApiSettings still shows this row, but its input is disabled so it cannot be
         // edited here.
         if (ApiSettings.isLocked()) {
            field.getInput().setEnabled(false);
         }
         addRow(field);
      }

      showsExtended = getApp().showsExtendedApiOptions();
      if (showsExtended) {
         addRow(new S(this,
                 TagType.EXTENDED_API_SETTING.text(),
                 TagType.EXTENDED_API_SETTING_TIP,
                 ApplicationMode.TRADING
         ));

         // findValue gives null when LARGESIZE has no value. The row below is added only when a
         // value exists and PREFER_SPEED_OVER_PRICE is enabled, and the row receives that value as
         // given.
         String largeSize = getApp().features().findValue(",", "LARGESIZE");
         if (largeSize != null) {
            boolean preferSpeed = getApp().featureSet().isEnabled(FeatureFlags.PREFER_SPEED_OVER_PRICE);
            if (preferSpeed) {
               addRow(new D(this, "Prefer_Speed_Over_Price_For_API", ApplicationMode.TRADING, largeSize));
            }
         }
      }

      addRow(new E(this,
              TagType.ORDER_API_SETTING.text(),
              ApplicationMode.TRADING
      ));

      addRow(new F(this,
              TagType.CANCEL_API_SETTING.text(),
              ApplicationMode.TRADING
      ));

      boolean supportsAccountSync = getApp().supportsAccountSync();
      if (supportsAccountSync) {
         addRow(new G(this, "Sync_accounts", ApplicationMode.TRADING));
      }

      // Log level
      addRow(new H(this, "Logging_Level", null, LoggingLevels.CHOICES, ApplicationMode.TRADING));

      showsExtended = getApp().showsExtendedApiOptions();
      if (showsExtended) {
         addRow(new I(this,
                 TagType.EXTRA_API_SETTING.text(),
                 TagType.EXTRA_API_SETTING_TIP,
                 ApplicationMode.TRADING
         ));
      }

      addRow(new J(this,
              TagType.API_CHOICE_SETTING.text(),
              TagType.CHOICE_HINT,
              TagType.API_CHOICE_SETTING_TIP,
              ApplicationMode.TRADING
      ));

      addRow(new K(this,
              "Comp_Exch_Separator_api",
              ApplicationMode.TRADING
      ));

      // Both checkboxes are created only in this branch. The secondary one sits in a row indented
      // by a spacer, and only the primary one gets an action listener.
      boolean isFLP = getApp().isFlp();
      if (isFLP && getApp().features().hasMiddleOfSpread()) {
         enabledCheckBox = new TagCheckBox(TagType.PRIMARY_OPTION.text());
         add(ComponentFactory.row(enabledCheckBox,
                   TagType.PRIMARY_OPTION_HELP.helpComponent()));

         secondaryCheckBox = new TagCheckBox(TagType.SECONDARY_OPTION.text());
         add(ComponentFactory.row(ComponentFactory.spacer(),
                   secondaryCheckBox, TagType.SECONDARY_OPTION_HELP.helpComponent()));

         enabledCheckBox.addActionListener(new a(this));
      } else {
         enabledCheckBox = null;
         // Without the checkboxes, the secondary API setting is switched off as soon as the panel
         // is built, not in commitValue.
         getApp().getSettings().getSecondaryApiSettings().setEnabled(false);
         secondaryCheckBox = null;
      }

      boolean isLevel1MarketDataSubscriber = getApp().features().isLevel1MarketDataSubscriber();
      if (isLevel1MarketDataSubscriber) {
         if (getApp().isFlp()) {
            marketDataPanel = new MarketDataPanel();
            add(ComponentFactory.spacer());
            add(marketDataPanel);
         }
      }

      // This early return skips only the routing panel, because it is the last thing the
      // constructor adds.
      if (!torlerel.MultiLocation.isEnabled()) {
         return;
      }
      if (getApp().isFlp()) {
         routingPanel = new RoutingPanel();
         add(ComponentFactory.spacer());
         add(routingPanel);
      }
   }

   /**
    * Loads the values of all form fields from the current Settings object.
    */
   @Override
   protected void loadValue() {
      // The base rows load first, then the sub-panels, then the two checkboxes.
      super.loadValue();

      if (marketDataPanel != null) {
         marketDataPanel.loadValue();
      }
      if (routingPanel != null) {
         routingPanel.loadValue();
      }
      if (enabledCheckBox == null) {
         return;
      }

      enabledCheckBox.setSelected(getApp().getSettings().getPrimaryApiSettings().isEnabled());
      if (secondaryCheckBox == null) {
         return;
      }
      secondaryCheckBox.setSelected(getApp().getSettings().getSecondaryApiSettings().isEnabled());

      // syncCheckBoxes runs only after both boxes hold their loaded values. For example, primary
      // false and secondary true in settings leaves the secondary box unchecked and disabled.
      syncCheckBoxes();
      if (!enabledCheckBox.isSelected() && secondaryCheckBox.isSelected()) {
         enabledCheckBox.setSelected(true);
      }
   }

   /**
    * Persists the values of all form fields into the Settings object.
    */
   @Override
   protected void commitValue(boolean isSingleUiPanel) throws ConfigException {
      // The base rows commit first. If that throws ConfigException, the sub-panels and both API
      // flags are left unchanged.
      super.commitValue(isSingleUiPanel);
      if (marketDataPanel != null) {
         marketDataPanel.commitValue();
      }
      if (routingPanel != null) {
         routingPanel.commitValue();
      }
      if (enabledCheckBox == null) {
         return;
      }

      // The primary and secondary enabled flags are written straight from the checkbox states,
      // with no further checks.
      getApp().getSettings().getPrimaryApiSettings().setEnabled(enabledCheckBox.isSelected());
      if (secondaryCheckBox != null) {
         getApp().getSettings().getSecondaryApiSettings().setEnabled(secondaryCheckBox.isSelected());
      } else {
         getApp().getSettings().getSecondaryApiSettings().setEnabled(false);
      }
   }

   // The secondary option is only available while the primary one is selected
   private void syncCheckBoxes() {
      if (secondaryCheckBox == null) return;
      // The box is unchecked before it is disabled, so it never ends up both selected and
      // impossible to change.
      if (!enabledCheckBox.isSelected()) {
         secondaryCheckBox.setSelected(false);
      }
      secondaryCheckBox.setEnabled(enabledCheckBox.isSelected());
   }
}
