/*
 * Shows the bid size from an instrument's stream reader as an Integer, under the localized
 * TH_Bid_Size title. While the shared CScreenBaseColumn state is non-null, a missing instrument or
 * reader yields null.
 */
package jcolumn.cscreen;

import feature.cscreen.StreamReader;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

public class CSCreenThBidSizeColumn extends CScreenBaseColumn {

  public CSCreenThBidSizeColumn() {
    super(67, 1171);
    m_alignment = 4;
    m_width = 40;
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    super.initialize(app, layout, 67);
    Log[] markers = getColumnState();
    this.title = Language.getString("TH_Bid_Size");
    // The column state is static, so this gives every CScreen column a new three-slot array
    // whenever Log holds markers.
    if (Log.getMarkers() != null)
      setColumnState(new Log[3]);
  }

  @Override
  public Object getValue(Position position) {
    Log[] markers = getColumnState();
    Instrument2 instrument = position.getInstrument();
    if( markers != null ) {
      if (instrument == null) return null;
      instrument = position.getInstrument();
    }
    StreamReader reader = instrument.getStreamReader();
    if( markers != null ) {
      if( reader == null ) return null;
      reader = position.getInstrument().getStreamReader();
    }
    // The size holds 1 or 0 for whether a bid exists. With non-null state, 0 returns null and 1
    // becomes the real bid size.
    int size = reader.hasBid() ? 1 : 0;
    if( markers != null ) {
      if( size == 0 ) return null;
      size = reader.getBidSize();
    }
    return size;
  }
}
