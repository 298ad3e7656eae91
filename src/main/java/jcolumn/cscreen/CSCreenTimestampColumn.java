/*
 * Shows the stream reader's timestamp and colors the cell from the reader's state. prepareRenderer
 * resets the component's colors, then looks up a background and a foreground in CScreenColors for
 * that state and applies both together. While the shared CScreenBaseColumn state is non-null, a
 * missing instrument or reader leaves the reset colors.
 */
package jcolumn.cscreen;

import feature.cscreen.CScreenColors;
import feature.cscreen.StreamReader;

import java.awt.Color;
import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

public class CSCreenTimestampColumn extends CScreenBaseColumn {

  public CSCreenTimestampColumn() {
    super(71, 1175);
    m_alignment = 4;
    m_width = 40;
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    super.initialize(app, layout, 71);
    this.title = Language.getString("C_Screen_Timestamp");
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
    return reader.getTimestamp();
  }

  @Override
  public void prepareRenderer(Position position, boolean selected, Component component) {
    Log[] markers = getColumnState();
    // The reset comes first so that each early return below still leaves the component with reset
    // colors.
    resetColors(component);
    Instrument2 instrument = position.getInstrument();
    if( markers != null ) {
      if (instrument == null) return;
      instrument = position.getInstrument();
    }
    StreamReader reader = instrument.getStreamReader();
    if( markers != null ) {
      if( reader == null ) return;
      reader = position.getInstrument().getStreamReader();
    }
    Color background = CScreenColors.getBackground(reader.getState());
    Color foreground = CScreenColors.getForeground(reader.getState());
    // With non-null state, checked is first tested as the background and then pointed at the
    // foreground. Colors are therefore applied only when both are non-null, and a single missing
    // color keeps the reset pair.
    Color checked = background;
    if( markers != null ) {
      if( checked == null ) return;
      checked = foreground;
    }
    if (checked != null) {
      component.setBackground(background);
      component.setForeground(foreground);
    }
  }
}
