/*
 * Shows a filter as a combo box of string options, preceded by "label:" and a spacer when the
 * filter has a non-empty label. It reports itself as composite, so CalendarFilterListUI sets it
 * apart with a separator. scrapeData stores the selected option's value under the filter key and
 * applyData restores it. A selection change notifies the filter's listener with this::matches,
 * which always answers false, and applyFilter ignores every predicate.
 */
package feature.calendars.unified.filters;

import java.awt.Font;
import java.util.function.Predicate;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

import veldaren.TypedComboBox;

import jutils.Log;

import trader.common.ComponentFactory;

public class CalendarFilterComboUI extends CalendarFilterUI {
   private final TypedComboBox<ComboOption> combo;

   public CalendarFilterComboUI(CalendarFilter filter) {
      super(filter);
      this.combo = new FilterComboBox(this, this.toComboOptions(filter.getOptions()));
      this.combo.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.valueOf(true));
      this.combo.addActionListener(new ComboChangeListener(this));
      this.buildLayout();
   }

   @Override
   protected boolean isValueSelected() {
      return false;
   }

   @Override
   protected void setValueSelected(boolean selected) {
   }

   @Override
   public boolean isComposite() {
      return true;
   }

   @Override
   protected void buildLayout() {
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      if(Log.isNotEmpty(this.filter().getLabel())) {
         this.add(new JLabel(this.filter().getLabel() + ":"));
         this.add(ComponentFactory.createSpacer());
      }

      this.add(ComponentFactory.wrap(this.combo, "Center"));
   }

   private void onComboChanged() {
      this.filter().getListener().filterChanged(this::matches);
   }

   @Override
   public void scrapeData(CalendarFilterData data) {
      // Nothing is stored when no option is selected or its value fails Log.isNotEmpty, so the key
      // stays absent from data.
      ComboOption option = (ComboOption)this.combo.getSelectedItem();
      if(option != null) {
         if(Log.isNotEmpty(option.getValue())) {
            data.putValue(this.filter().getKey(), option.getValue());
            LOG.debug("CalendarFilterComboUI: scrapeDataFromView {}", new Object[]{this.filter().getKey(), option.getValue()});
         }
      }
   }

   @Override
   public void applyData(CalendarFilterData data) {
      // A fresh ComboOption is built from the stored value instead of being searched for among the
      // existing options; the log reports that value.
      ComboOption option = new ComboOption(data.getValue(this.filter().getKey()));
      this.combo.setSelectedItem(option);
      LOG.debug("CalendarFilterComboUI: applyDataToView {}", new Object[]{this.filter().getKey(), option.getValue()});
   }

   /**
    * A null array yields no options; otherwise there is one ComboOption per value, in the same
    * order.
    */
   private ComboOption[] toComboOptions(String[] values) {
      if(values == null) {
         return new ComboOption[0];
      } else {
         ComboOption[] options = new ComboOption[values.length];

         for(int index = 0; index < options.length; ++index) {
            options[index] = new ComboOption(values[index]);
         }

         return options;
      }
   }

   @Override
   public void applyFont(Font font) {
      super.applyFont(font);
      // The border is rebuilt from each newly applied font, so it tracks the current font.
      this.setBorder(ComponentFactory.createBorder(font, 0.2F, 0.0F, 0.5F, 0.0F));
   }

   @Override
   public void applyFilter(Predicate<CalendarFilterUI> predicate) {
   }

   @Override
   protected boolean matches(CalendarFilterUI other) {
      return false;
   }

   static TypedComboBox getCombo(CalendarFilterComboUI ui) {
      return ui.combo;
   }

   static void handleComboChange(CalendarFilterComboUI ui) {
      ui.onComboChanged();
   }
}
