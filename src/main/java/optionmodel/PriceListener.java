package optionmodel;

import jclient.record.RecordListener;

/**
 * Told when the quote of a leg that a combo is priced from changes (see OptionPricer2).
 */
public interface PriceListener extends RecordListener<Object> {
}
