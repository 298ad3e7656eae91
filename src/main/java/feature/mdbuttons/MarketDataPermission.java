package feature.mdbuttons;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.SnapshotDataPermissions;

/**
 * The market data permission of a window's button bar: an instrument's data may be shown unless the
 * farms said it is not permitted (the application's permission store).
 */
public class MarketDataPermission {

  public boolean isPermitted(Instrument2 instrument) {
    return !Instrument2.isEmpty(instrument)
        && ClientApp.getInstance().getPermissionStore().get(instrument) != SnapshotDataPermissions.NOT_PERMITTED;
  }
}
