/*
 * Shows the stream reader's first and second details joined by a slash, so details A and B give
 * "A/B", under a localized title. While the shared CScreenBaseColumn state is non-null, a missing
 * instrument or stream reader gives a null cell.
 */
package jcolumn.cscreen;

import feature.cscreen.StreamReader;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

public class CSCreenDetailsColumn extends CScreenBaseColumn {

  public CSCreenDetailsColumn() {
    super(66, 4515);
    m_alignment = 2;
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    Log[] markers = getColumnState();
    super.initialize(app, layout, 66);
    this.title = Language.getString("C_Screen_Details");
    // The state is read before super.initialize runs, and only if it was null does Log get a new
    // three-slot marker array.
    if (markers == null) Log.setMarkers(new Log[3]);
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
    return reader.getFirstDetail() + "/" + reader.getSecondDetail();
  }
}
