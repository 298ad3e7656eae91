package trader.common.data;

import jclient.RowBase;

/**
 * Told by a table model when its rows come and go and when its layout changes.
 */
public interface TableListener {

    void onRowAdded(RowBase row);

    void onRowRemoved(RowBase row);

    void layoutUpdated();
}
