package trader.option.data;

/**
 * The settings that an option data list's price update is made under (AbstractOptionData.updatePrices).
 */
public class PriceSettings {
}
