/*
 * Forwards font changes to a CalendarHeaderPanel, which re-reads the DAILY_LINEUP font itself, so
 * the font passed in is not used.
 */
package feature.calendars.unified;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener {
   final CalendarHeaderPanel header;
   FontChangeListener(final CalendarHeaderPanel outerInstance) {
      this.header = outerInstance;
   }
   @Override
   public void onFontChanged(final Font newFont) {
      CalendarHeaderPanel.refreshFonts(header);
   }
}
