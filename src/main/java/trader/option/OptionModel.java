package trader.option;

import trader.option.data.StrikeTableModel;

/**
 * The model of an option chain that a chain table shows: for each strike its call and its put
 * (the twin model of the chain table).
 */
public class OptionModel extends StrikeTableModel {
}
