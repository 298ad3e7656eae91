/*
 * Immutable pair of a creation time and a tooltip column, used to decide whether a table tooltip
 * is placed at a fixed spot on the hovered cell. With a non-null state, each isX method is true
 * only while the stored column equals its constant and fewer than 1000 ms have passed since
 * creation, so a record stops matching after one second. tooltipLocation checks eight of these
 * predicates in turn. If one holds, it returns the point under the centre of the hovered cell;
 * otherwise it returns null. keyOf builds row_col string keys.
 */
package jclient.page;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jclient.Page.TooltipColumn;

public final class TimestampAndTooltipColumn {
   /**
    * UNKNOWN is not one of the columns tested by the isX methods, so this record matches none of
    * them.
    */
   public static final TimestampAndTooltipColumn DEFAULT = of(TooltipColumn.UNKNOWN);
   private final long timestamp;
   private final TooltipColumn column;

   /**
    * The one-second window of every isX check is measured from the time stamped here.
    */
   public static final TimestampAndTooltipColumn of(TooltipColumn col) {
      return new TimestampAndTooltipColumn(System.currentTimeMillis(), col);
   }

   /**
    * Row 3 and column 7 give "3_7"; the separator keeps pairs such as (1, 23) and (12, 3) apart,
    * as "1_23" and "12_3".
    */
   public static String keyOf(int row, int col) {
      return row + "_" + col;
   }

   /**
    * Returns null for a null record when the state is non-null, and also when none of the checked
    * predicates is true.
    */
   public static Point tooltipLocation(TimestampAndTooltipColumn tip, MouseEvent event, JTable table) {
      int[] guard = PageActionBase.currentState();
      TimestampAndTooltipColumn current = tip;
      if (guard != null) {
         if (current == null) {
            return null;
         }

         current = tip;
      }

      boolean shown = current.isShortable();
      // The labelled block stops at the first true predicate; with a null state only isShortable
      // is read before the final check.
      check: {
         if (guard != null) {
            if (shown) {
               break check;
            }

            shown = tip.isPmcusip();
         }

         if (guard != null) {
            if (shown) {
               break check;
            }

            shown = tip.isPosition();
         }

         if (guard != null) {
            if (shown) {
               break check;
            }

            shown = tip.isScaleProgress();
         }

         if (guard != null) {
            if (shown) {
               break check;
            }

            shown = tip.isTimeSalesLastPrice();
         }

         if (guard != null) {
            if (shown) {
               break check;
            }

            shown = tip.isTimeSalesLastSize();
         }

         if (guard != null) {
            if (shown) {
               break check;
            }

            shown = tip.isCondition();
         }

         if (guard != null) {
            if (shown) {
               break check;
            }

            shown = tip.isPnlColumn();
         }

         if (!shown) {
            return null;
         }
      }

      Point point = event.getPoint();
      int row = table.rowAtPoint(point);
      int column = table.columnAtPoint(point);
      // With spacing included, a cell at x=100, width 80, y=40, height 20 gives the point (140,
      // 60).
      Rectangle cellRect = table.getCellRect(row, column, true);
      // Tooltip is anchored at the bottom centre of the hovered cell
      int x = cellRect.x + cellRect.width / 2;
      int y = cellRect.y + cellRect.height;
      return new Point(x, y);
   }

   private TimestampAndTooltipColumn(long timestamp, TooltipColumn col) {
      this.timestamp = timestamp;
      this.column = col;
   }

   /**
    * With a non-null state, true only for PMCUSIP within the window: 999 ms elapsed gives true,
    * and 1000 ms gives false. Every other case reaches cmp = 0 and returns false. With a null
    * state, the low bit of cmp decides, so -1 and 1 both give true and only exactly 1000 ms gives
    * false.
    */
   public boolean isPmcusip() {
      int[] guard = PageActionBase.currentState();
      int cmp;
      if (this.column == TooltipColumn.PMCUSIP) {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         // cmp is the sign of elapsed minus 1000, the same result Long.compare would give.
         cmp = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
         if (guard == null) {
            return (cmp & 1) != 0;
         }

         if (cmp < 0) {
            return true;
         }
      }

      cmp = 0;
      return (cmp & 1) != 0;
   }

   /**
    * Follows the same rule as isPmcusip, for SHORTABLE.
    */
   public boolean isShortable() {
      int[] guard = PageActionBase.currentState();
      int cmp;
      if (this.column == TooltipColumn.SHORTABLE) {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         cmp = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
         if (guard == null) {
            return (cmp & 1) != 0;
         }

         if (cmp < 0) {
            return true;
         }
      }

      cmp = 0;
      return (cmp & 1) != 0;
   }

   /**
    * Follows the same rule as isPmcusip, for POSITION.
    */
   public boolean isPosition() {
      int[] guard = PageActionBase.currentState();
      int cmp;
      if (this.column == TooltipColumn.POSITION) {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         cmp = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
         if (guard == null) {
            return (cmp & 1) != 0;
         }

         if (cmp < 0) {
            return true;
         }
      }

      cmp = 0;
      return (cmp & 1) != 0;
   }

   /**
    * Follows the same rule as isPmcusip, for SCALE_PROGRESS.
    */
   public boolean isScaleProgress() {
      int[] guard = PageActionBase.currentState();
      int cmp;
      if (this.column == TooltipColumn.SCALE_PROGRESS) {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         cmp = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
         if (guard == null) {
            return (cmp & 1) != 0;
         }

         if (cmp < 0) {
            return true;
         }
      }

      cmp = 0;
      return (cmp & 1) != 0;
   }

   /**
    * Follows the same rule as isPmcusip, for TIME_SALES_LAST_PRICE.
    */
   public boolean isTimeSalesLastPrice() {
      int[] guard = PageActionBase.currentState();
      int cmp;
      if (this.column == TooltipColumn.TIME_SALES_LAST_PRICE) {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         cmp = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
         if (guard == null) {
            return (cmp & 1) != 0;
         }

         if (cmp < 0) {
            return true;
         }
      }

      cmp = 0;
      return (cmp & 1) != 0;
   }

   /**
    * Follows the same rule as isPmcusip, for TIME_SALES_LAST_SIZE.
    */
   public boolean isTimeSalesLastSize() {
      int[] guard = PageActionBase.currentState();
      int cmp;
      if (this.column == TooltipColumn.TIME_SALES_LAST_SIZE) {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         cmp = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
         if (guard == null) {
            return (cmp & 1) != 0;
         }

         if (cmp < 0) {
            return true;
         }
      }

      cmp = 0;
      return (cmp & 1) != 0;
   }

   /**
    * Follows the same rule as isPmcusip, for CONDITION.
    */
   public boolean isCondition() {
      int[] guard = PageActionBase.currentState();
      int cmp;
      if (this.column == TooltipColumn.CONDITION) {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         cmp = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
         if (guard == null) {
            return (cmp & 1) != 0;
         }

         if (cmp < 0) {
            return true;
         }
      }

      cmp = 0;
      return (cmp & 1) != 0;
   }

   /**
    * Follows the same rule as isPmcusip, for PNL_COLUMN.
    */
   public boolean isPnlColumn() {
      int[] guard = PageActionBase.currentState();
      int cmp;
      if (this.column == TooltipColumn.PNL_COLUMN) {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         cmp = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
         if (guard == null) {
            return (cmp & 1) != 0;
         }

         if (cmp < 0) {
            return true;
         }
      }

      cmp = 0;
      return (cmp & 1) != 0;
   }

   /**
    * Follows the same rule as isPmcusip, for INSURED_DEPOSIT; tooltipLocation does not call it.
    */
   public boolean isInsuredDeposit() {
      int[] guard = PageActionBase.currentState();
      int cmp;
      if (this.column == TooltipColumn.INSURED_DEPOSIT) {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         cmp = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
         if (guard == null) {
            return (cmp & 1) != 0;
         }

         if (cmp < 0) {
            return true;
         }
      }

      cmp = 0;
      return (cmp & 1) != 0;
   }

   @Override
   public String toString() {
      return "TimestampAndTooltipColumn: time=" + this.timestamp + " column=" + this.column;
   }
}
