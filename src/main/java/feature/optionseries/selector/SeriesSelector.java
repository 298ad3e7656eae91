package feature.optionseries.selector;

import jclient.Contract;

/**
 * What an option series panel was opened from to select options: the contract it selects for,
 * and the list it shows again after a change.
 */
public interface SeriesSelector {

    Contract getContract();

    void reload();
}
