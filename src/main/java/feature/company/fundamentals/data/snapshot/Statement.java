package feature.company.fundamentals.data.snapshot;

/**
 * A text section of a snapshot (such as the business summary), titled with its type.
 */
public class Statement
{
   private final String      title;
   private final String      text;

   public String getTitle() {
      return title;
   }

   public String getText() {
      return text;
   }

   public Statement(Text _text)
   {
      title = _text.getType();
      text = _text.getText() == null ? "" : _text.getText().trim();
   }
}
