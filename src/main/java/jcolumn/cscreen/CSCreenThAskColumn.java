/*
 * Shows the ask price of a position's instrument, formatted by that instrument's own price
 * formatter, under the localized TH_Ask title. While the shared CScreenBaseColumn state is
 * non-null, a missing instrument or stream reader yields null.
 */
package jcolumn.cscreen;

import feature.cscreen.StreamReader;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

public class CSCreenThAskColumn extends CScreenBaseColumn {

  public CSCreenThAskColumn() {
    super(69, 1173);
    m_alignment = 4;
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    super.initialize(app, layout, 69);
    this.title = Language.getString("TH_Ask");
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
    // A reader without an ask also yields null, which leaves the cell empty.
    if (reader.hasAsk()) return position.getInstrument().getPriceFormatter().format(reader.getAsk());
    return null;
  }
}
