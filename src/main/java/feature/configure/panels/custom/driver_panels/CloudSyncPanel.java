/*
 * Builds the cloud sync section of the configuration dialog from four fixed rows and two more that
 * depend on the session's features. The constructor checks those features once, so later changes
 * do not add rows to an existing panel.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;
import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.TagType;

/**
 * This panel contains settings for cloud sync.
 *
 */
public class CloudSyncPanel extends ConfigBoxPanel {

   public CloudSyncPanel(ClientApp session) {
      super();
      this.session = session;

      addRow(new ao(
              this,
              "Configuration_Property30",
              ApplicationMode.TRADING
      ));

      addRow(new ap(
              this,
              "Configuration_Property31",
              ApplicationMode.FINANCIAL_DATA
      ));

      addRow(new aq(
              this,
              "Auto_save_settings",
              ApplicationMode.FINANCIAL_DATA
      ));

      {
         ConfigFieldPanel storeField = new ar(
                 this,
                 "Store_settings_on_server",
                 ApplicationMode.FINANCIAL_DATA
         );
         addRow(storeField);

         // If the uploader already stores settings on the server, the row is shown disabled. The
         // uploader's flag is also turned off right away, so simply building this panel changes
         // that state.
         if (feature.configupload.ConfigUploader.instance().isStoreOnServer()) {
            storeField.getInput().setEnabled(false);
            feature.configupload.ConfigUploader.instance().setStoreOnServer(false);
         }
      }

      boolean allowsCloudWatchlists = session.features().allowsCloudWatchlists();
      if (allowsCloudWatchlists) {
         addRow(new as(
                 this,
                 "Save_watchlists_to_cloud",
                 TagType.SAVE_WATCHLISTS_TIP,
                 ApplicationMode.FINANCIAL_DATA
         ));
      }

      // Only the scanner row is skipped by this return, because it is the last row added.
      if (!session.features().allowsCloudScanners()) {
         return;
      }

      addRow(new at(
              this,
              "Save_market_scanners_to_cloud",
              TagType.SAVE_SCANNERS_TIP,
              ApplicationMode.FINANCIAL_DATA
      ));
   }

   private final ClientApp session;
}
