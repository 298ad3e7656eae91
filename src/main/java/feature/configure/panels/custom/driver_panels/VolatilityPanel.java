/*
 * Builds a titled box of three financial-data volatility rows and offers a static client accessor
 * through which ShowVolatilityItem reads and writes the option volatility flag.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;

import jclient.ApplicationMode;
import jclient.ClientApp;

import jfix.VolType;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

public class VolatilityPanel extends ConfigBoxPanel
{
    public VolatilityPanel()
    {
        // The border is built from the volatility tag key; the implicit no-argument superclass
        // constructor has already run.
        this.setBorder(ComponentFactory.createTitledBorder(TagType.VOLATILITY.getKey()));
        this.addRow(new ConfigurationProperty21Item(this, "Configuration_Property21", VolType.DEFAULT, ApplicationMode.FINANCIAL_DATA));
        this.addRow(new ShowVolatilityItem(this, "Show_option_prices_volatility", ApplicationMode.FINANCIAL_DATA));
        this.addRow(new UseLocalModeIvItem(this, "Use_Local_Mode_In_Bid_Ask_IV_Calculation", ApplicationMode.FINANCIAL_DATA));
    }

    // Lets the row items of this panel reach the client.
    static ClientApp client() {
        // Forwards the inherited static getClient so row items can reach settings without a panel
        // reference.
        return getClient();
    }
}
