package feature.company.fundamentals.data.common;

/**
 * One projected figure of a ForecastData section: the field's code (such as ProjEPS) and its value.
 */
public class Projection
{
   private final Value       value;

   /** The FieldName of the value. */
   public String getKey() {
      return value.getFieldName();
   }

   public Value getValue() {
      return value;
   }

   public Projection(Value _value)
   {
      value = _value;
   }
}
