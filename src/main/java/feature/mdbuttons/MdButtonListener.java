package feature.mdbuttons;

import jclient.record.AccessLevelCallback;

/**
 * A table whose rows show market data buttons: told when the access level of a row's data
 * (real time, delayed, frozen, none) changes, so the buttons show the data that can be had.
 *
 * @param <T> what the table's rows quote
 */
public interface MdButtonListener<T> extends AccessLevelCallback<T> {
}
