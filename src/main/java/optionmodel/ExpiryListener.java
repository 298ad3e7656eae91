/*
 * Listens for expiry type changes, looks up each one in the instrument's expiry data and passes
 * its date to the calculation visitor as the current expiry.
 */
package optionmodel;

import feature.lh.ExpiryType;
import feature.lh.ExpiryTypeListener;

import jclient.ExpiryInfo;
import jclient.Instrument2;

class ExpiryListener implements ExpiryTypeListener {
  final CalcVisitor owner;
  final Instrument2 dataSource;

  ExpiryListener(CalcVisitor owner,Instrument2 dataSource) {
    this.owner = owner;
    this.dataSource= dataSource;
  }

  @Override
  public void onReset() {
  }

  @Override
  public void onExpiryType(ExpiryType expiryType) {
    ExpiryInfo market = this.dataSource.getExpiryInfo(expiryType);
    // An expiry type with no info leaves the visitor's current expiry unchanged.
    if (market != null) {
      CalcVisitor.setExpiry(this.owner,new com.ib.jolt.ref.time.Expiry(market.getDate()));
    }
  }
}
