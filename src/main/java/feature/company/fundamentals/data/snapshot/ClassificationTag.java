package feature.company.fundamentals.data.snapshot;

/**
 * One entry of a company's industry classification: the classification's name (its type, such as
 * MGSECTOR) and the industry the company is classified under.
 */
public class ClassificationTag
{
   private final String      name;
   private final String      value;

   public String getName() {
      return name;
   }

   public String getValue() {
      return value;
   }

   public ClassificationTag(Industry _industry)
   {
      name = _industry.getType();
      value = _industry.getText() == null ? null : _industry.getText().trim();
   }
}
