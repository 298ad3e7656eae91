package feature.calendars.unified.filters;

import java.util.Objects;

import feature.calendars.unified.CalendarEventUtils;

/**
 * A choice of a list filter: its value, shown translated. Choices with the same value are equal.
 */
class ComboOption {
   private final String value;

   ComboOption(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof ComboOption && Objects.equals(this.value, ((ComboOption)other).value);
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(this.value);
   }

   @Override
   public String toString() {
      return this.value == null ? "" : CalendarEventUtils.translateLabel(this.value);
   }
}
