/*
 * Shows the bid price of a position's instrument, formatted by that instrument's own price
 * formatter, under the localized TH_Bid title. While the shared CScreenBaseColumn state is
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

public class CSCreenThBidColumn extends CScreenBaseColumn {

  public CSCreenThBidColumn() {
    super(68, 1172);
    m_alignment = 4;
    m_width = 40;
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    super.initialize(app, layout, 68);
    this.title = Language.getString("TH_Bid");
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
    // A reader without a bid also yields null, which leaves the cell empty.
    if (reader.hasBid()) return position.getInstrument().getPriceFormatter().format(reader.getBid());
    return null;
  }
}
