package trader.cm;

import java.util.Map;

import jalrotor.KeyValuePair;

/**
 * Where an account's values by key (AvailableFunds, NetLiquidation...) are read from.
 */
public interface AccountDataSource {

    Map<String, KeyValuePair> getValues();
}
