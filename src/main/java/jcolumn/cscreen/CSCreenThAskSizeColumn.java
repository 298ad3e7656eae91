/*
 * Shows the ask size from an instrument's stream reader as an Integer, under the localized
 * TH_Ask_Size title. While the shared CScreenBaseColumn state is non-null, a missing instrument or
 * stream reader yields null.
 */
package jcolumn.cscreen;

import feature.cscreen.StreamReader;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

public class CSCreenThAskSizeColumn extends CScreenBaseColumn {

  public CSCreenThAskSizeColumn() {
    super(70, 1174);
    m_alignment = 4;
    m_width = 40;
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    super.initialize(app, layout, 70);
    this.title = Language.getString("TH_Ask_Size");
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
    // The size first holds 1 or 0 for whether an ask exists. With non-null state, 0 returns null
    // and 1 is replaced by the real ask size.
    int size = reader.hasAsk() ? 1 : 0;
    if( markers != null ) {
      if( size == 0 ) return null;
      size = reader.getAskSize();
    }
    return size;
  }
}
