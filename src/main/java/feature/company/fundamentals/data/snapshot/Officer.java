/*
 * Reads one officer entry from its XML element. Rank and since come from attributes, the name
 * parts and age from the text of the first matching descendant, and the title from the first title
 * element. Text fields default to the empty string when their element is missing, while the title
 * is null then. All values are kept as strings, so age and since are not checked as numbers.
 */
package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Officer
{
   private final String      rank;
   private final String      since;
   private final String      firstName;
   private final String      middleInitial;
   private final String      lastName;
   private final String      age;
   private final Title         title;

   public String getRank() {
      return rank;
   }

   public String getSince() {
      return since;
   }

   public String getFirstName() {
      return firstName;
   }

   public String getMiddleInitial() {
      return middleInitial;
   }

   public String getLastName() {
      return lastName;
   }

   public String getAge() {
      return age;
   }

   public Title getTitle() {
      return title;
   }

   public Officer(Element _elmnt)
   {
      rank = Util.getAttribute(_elmnt, "rank");
      since = Util.getAttribute(_elmnt, "since");

      NodeList _firstName = _elmnt.getElementsByTagName("firstName");
      firstName = _firstName.getLength() == 0 ? "" : Util.getText(_firstName.item(0));

      NodeList _mi = _elmnt.getElementsByTagName("mI");
      middleInitial = _mi.getLength() == 0 ? "" : Util.getText(_mi.item(0));

      NodeList _lastName = _elmnt.getElementsByTagName("lastName");
      lastName = _lastName.getLength() == 0 ? "" : Util.getText(_lastName.item(0));

      NodeList _age = _elmnt.getElementsByTagName("age");
      age = _age.getLength() == 0 ? "" : Util.getText(_age.item(0));

      NodeList _title = _elmnt.getElementsByTagName("title");
      // Callers of getTitle must handle null, unlike the string getters.
      title = _title.getLength() == 0 ? null : new Title((Element)_title.item(0));
   }
}
