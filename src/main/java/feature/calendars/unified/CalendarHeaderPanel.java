/*
 * Header strip with two titled tiles side by side: the left one pairs a date label with the
 * context panel, the right one a title label with the model panel. The date text is rebuilt by a
 * DateTextRefresher registered on the context panel's data provider. Both label fonts follow the
 * DAILY_LINEUP font through a FontChangeListener. The two registrations made in the constructor
 * stay in place until dispose removes them.
 */
package feature.calendars.unified;

import feature.font.FontType;

import java.awt.Color;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.FontListener;

import veldaren.layout.CellLayout;
import veldaren.layout.GridCellConstraints;
import veldaren.wintab.WintabListener;

import jutils.CalendarWrapper;
import jutils.DateFormatter;
import jutils.Log;

import trader.common.tag.TagType;

public class CalendarHeaderPanel extends JPanel {

   private static final Color GRAY_COLOR = Color.GRAY;
   private static final int GAP = 5;

   private final CompactTile leftTile;
   private final CompactTile rightTile;
   private final JLabel dateLabel;
   private final JLabel rightLabel;

   private final CalendarPanelBase contextPanel;
   private final CalendarPanelBase modelPanel;

   public CalendarHeaderPanel (final CalendarPanelBase contextPanel, final CalendarPanelBase modelPanel) {
      this.contextPanel = contextPanel;
      this.modelPanel = modelPanel;

      int[] A = CalendarState.guard();
      dateLabel = TagType.LEFT_TITLE.createLabel();
      
      rightLabel = TagType.RIGHT_TITLE.createLabel();

      leftTile = new CompactTile(dateLabel, contextPanel, null);
      rightTile = new CompactTile(rightLabel, modelPanel, null);

      // The listener field is already set here, because Java runs field initializers before the
      // constructor body.
      contextPanel.getContentPanel().addListener(listener);

      // Fonts are applied once at construction; later changes arrive through fontListener.
      updateFonts();

      final CellLayout layout = new CellLayout(0, GAP);
      setLayout(layout);
      layout.getGrid().clear();
      layout.getGrid().setRow(0, 3, 0);
      // Both columns get the same value 50, so the two tiles are set up alike.
      layout.getGrid().setColumn(0, 1, 50);
      layout.getGrid().setColumn(1, 1, 50);
      add(leftTile, new GridCellConstraints(0, 1, 0, 1));
      add(rightTile, new GridCellConstraints(0, 1, 1, 1));

      setOpaque(false);
      ClientApp.instance().fontManager().addFontListener(FontType.DAILY_LINEUP, fontListener);

      if(Log.getEnvironment() != null) {
         CalendarState.setGuard(new int[1]);
      }

   }

   private final WintabListener listener = new DateTextRefresher(this);
   private final FontListener fontListener = new FontChangeListener(this);

   private final SimpleDateFormat dateFormat = new DateFormatter("EEEE, MM/dd");

   /**
    * Leaves the label unchanged when the filter has no date; otherwise it writes the weekday name,
    * the two-digit month and day, a space and the DATE_SUFFIX text.
    */
   private void updateDateText() {
      final CalendarWrapper todaysDate = contextPanel.getContext().getFilter().getDate();
      if(todaysDate != null) {
         dateLabel.setText(dateFormat.format(todaysDate.getTime()) + " " + TagType.DATE_SUFFIX.text());
      }
   }

   private void updateFonts() {
      dateLabel.setFont(FontType.DAILY_LINEUP.font());
      rightLabel.setFont(FontType.DAILY_LINEUP.font());
   }

   /**
    * Undoes the two registrations made in the constructor, using the same listener objects.
    */
   public void dispose() {
      contextPanel.getContentPanel().removeListener(listener);
      ClientApp.instance().fontManager().removeFontListener(FontType.DAILY_LINEUP, fontListener);
   }

   // Accessors used by the listener classes of this panel
   static void refreshDateText(final CalendarHeaderPanel panel) {
      panel.updateDateText();
   }

   static void refreshFonts(final CalendarHeaderPanel panel) {
      panel.updateFonts();
   }

   static Color getHighlightColor() {
      return GRAY_COLOR;
   }

}
