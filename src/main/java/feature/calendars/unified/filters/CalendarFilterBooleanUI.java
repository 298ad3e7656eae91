/*
 * Renders a boolean filter as one horizontal row: a check box, then either a colored label or a
 * spacer, then the filter's text label. The colored label appears only when the filter's key
 * resolves to a defined event-contract source that has a foreground color. A click on the box
 * hands this::matches to the filter's listener, and matches is true only while the box is checked
 * and the other filter's key appears in this filter's meta values. scrapeData and applyData carry
 * the box state through CalendarFilterData as the string "true" under the filter key.
 */
package feature.calendars.unified.filters;

import feature.calendars.unified.EventContractSource;
import feature.calendars.unified.ui.AlignedLabel;
import feature.volatilitylab.ui.ColoredCheckBox;

import java.util.Arrays;
import java.util.function.Predicate;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

import veldaren.plaf.ThemeColors;

import trader.common.ComponentFactory;

public class CalendarFilterBooleanUI extends CalendarFilterUI {
   private final ColoredCheckBox checkBox;
   private final AlignedLabel valueView;

   public CalendarFilterBooleanUI(CalendarFilter filter) {
      super(filter);
      this.checkBox = new ColoredCheckBox("", ThemeColors.getColor("MosaicUIColors.foreground"));
      this.checkBox.setBackground(ThemeColors.getColor("MosaicUIColors.background"));
      this.checkBox.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
      this.checkBox.addActionListener(new CheckBoxClickListener(this));
      // valueView is built only for a defined source that has a foreground color; in every other
      // case it stays null and buildLayout puts a spacer in its slot.
      EventContractSource source = EventContractSource.getByFilterSource(filter.getKey());
      if(source != null && source != EventContractSource.UNDEFINED) {
         if(source.fg() != null) {
            this.valueView = new CenteredLabel(this);
            this.valueView.setRatio(2.0D);
            this.valueView.setTextColor(source.fg());
         } else {
            this.valueView = null;
         }
      } else {
         this.valueView = null;
      }

      // Runs last because it adds checkBox and reads valueView, both assigned above.
      this.buildLayout();
   }

   @Override
   protected void buildLayout() {
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      this.add(this.checkBox);
      if(this.valueView != null) {
         this.add(this.valueView);
      } else {
         this.add(ComponentFactory.createSpacer());
      }

      JLabel label = new JLabel(this.filter().getLabel());
      label.addMouseListener(new LabelClickListener(this));
      this.add(label);
   }

   @Override
   protected boolean isValueSelected() {
      return this.checkBox.isSelected();
   }

   @Override
   protected void setValueSelected(boolean selected) {
      this.checkBox.setSelected(selected);
   }

   @Override
   public void scrapeData(CalendarFilterData data) {
      // An unchecked box writes nothing, and a missing key reads back as false through getBoolean.
      if(this.checkBox.isSelected()) {
         data.putValue(this.filter().getKey(), Boolean.TRUE.toString());
      }

      LOG.debug("CalendarFilterBooleanUI: scrapeDataFromView {}", new Object[]{this.filter().getKey(), Boolean.valueOf(this.checkBox.isSelected())});
   }

   @Override
   public void applyData(CalendarFilterData data) {
      boolean selected = data.getBoolean(this.filter().getKey());
      this.checkBox.setSelected(selected);
      LOG.debug("CalendarFilterBooleanUI: applyDataToView {}", new Object[]{this.filter().getKey(), Boolean.valueOf(selected)});
   }

   private void onCheckBoxClicked() {
      // The method reference reads the check box when the listener invokes it, not when the
      // reference is created.
      this.filter().getListener().filterChanged(this::matches);
      LOG.debug("CalendarFilterBooleanUI: checkbox clicked {}", new Object[]{Boolean.valueOf(this.checkBox.isSelected())});
   }

   @Override
   public void applyFilter(Predicate<CalendarFilterUI> predicate) {
      if(predicate.test(this)) {
         this.setValueSelected(false);
      }

   }

   @Override
   protected boolean matches(CalendarFilterUI other) {
      // Example: meta values {"x","y"}, box checked, other key "y" gives true; with the box
      // unchecked, or with null meta values, the result is false.
      String[] values = this.filter().getMeta().getValues();
      String key = other.filter().getKey();
      boolean result;
      if(this.checkBox.isSelected()) {
         if(values == null) {
            result = false;
            return result;
         }

         if(Arrays.asList(values).contains(key)) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   static void handleCheckBoxClick(CalendarFilterBooleanUI ui) {
      ui.onCheckBoxClicked();
   }
}
