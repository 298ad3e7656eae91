package trader.option.combo;

import java.awt.FontMetrics;

import elrelin.DefinitionList;

import jtable.basic.TableColumns;
import jtable.row.JtsTableLayout;

/**
 * The columns of a combo legs table, in order, under the key the layout is saved by
 * ({@link feature.configure.plugins.generic.LayoutKeys#COMBO} for the combo window). Tables take
 * their column model from the shown columns; a layout with a header menu lets the user hide
 * columns from the table header.
 */
public class OptionComboLayout extends JtsTableLayout {
   private static final long serialVersionUID = 1L;

   private final String key;
   private final boolean headerMenu;
   private boolean active = true;
   private boolean enabled;
   private boolean deltaMode;
   private boolean actionsVisible;
   private FontMetrics fontMetrics;

   public OptionComboLayout(String key_, boolean headerMenu_) {
      key = key_;
      headerMenu = headerMenu_;
      // each leg's side, ratio and contract
      add(new ComboLegColumn("Action", leg -> leg.getAction().getFormat()));
      add(new ComboLegColumn("Ratio", ComboLegRow::getRatio));
      add(new ComboLegColumn("Financial_Instrument", leg -> leg.getInstrument().getDescription()));
   }

   /** @return the key the layout is saved by, which also picks its column help */
   public String getKey() {
      return key;
   }

   @Override
   public String layoutName() {
      return key;
   }

   /** @return true when the table header offers the column menu */
   public boolean hasHeaderMenu() {
      return headerMenu;
   }

   /** @return the shown columns, in order, as a table model takes them */
   public TableColumns getColumnModel() {
      return getColumnList();
   }

   public boolean isActive() {
      return active;
   }

   /** A model deactivates the layout while it wires itself to it. */
   public void setActive(boolean active_) {
      active = active_;
   }

   public boolean isEnabled() {
      return enabled;
   }

   /** Enabled while the combo has a pending delta neutral action. */
   public void setEnabled(boolean enabled_) {
      enabled = enabled_;
   }

   public boolean isDeltaMode() {
      return deltaMode;
   }

   public void setDeltaMode(boolean deltaMode_) {
      if (deltaMode != deltaMode_) {
         deltaMode = deltaMode_;
         refresh();
      }
   }

   public boolean isActionsVisible() {
      return actionsVisible;
   }

   /** Shows the order action columns while the combo's working order may be acted on. */
   public void setActionsVisible(boolean actionsVisible_) {
      if (actionsVisible != actionsVisible_) {
         actionsVisible = actionsVisible_;
         refresh();
      }
   }

   /** The model's leg definitions changed: the tables show its columns again. */
   public void onLegsChanged(OptionComboModel model, DefinitionList legs) {
      refresh();
   }

   public FontMetrics getFontMetrics() {
      return fontMetrics;
   }

   /** The model's table font changed: the columns are sized by its metrics again. */
   public void setFontMetrics(OptionComboModel model, FontMetrics fontMetrics_) {
      fontMetrics = fontMetrics_;
      refresh();
   }
}
