/*
 * Reads one phone entry: the type attribute plus country code, area code and number. Each of the
 * three comes from the text of the first matching descendant and is left as the empty string when
 * missing. ContactInfo builds these from the phone elements nested in its first phone element.
 */
package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Phone
{
   private final String type;
   private final String countryPhoneCode;
   private final String cityAreaCode;
   private final String number;

   public String getType() {
      return type;
   }

   public String getCountryPhoneCode() {
      return countryPhoneCode;
   }

   public String getCityAreaCode() {
      return cityAreaCode;
   }

   public String getNumber() {
      return number;
   }

   public Phone(Element _elmnt)
   {
      type = Util.getAttribute(_elmnt, "type");

      NodeList _countryPhoneCode = _elmnt.getElementsByTagName("countryPhoneCode");
      countryPhoneCode = _countryPhoneCode.getLength() == 0 ? "" : Util.getText(_countryPhoneCode.item(0));

      // The area-code tag is spelled city-areacode, with a hyphen, unlike the camel-case tags
      // beside it.
      NodeList _cityAreaCode = _elmnt.getElementsByTagName("city-areacode");
      cityAreaCode = _cityAreaCode.getLength() == 0 ? "" : Util.getText(_cityAreaCode.item(0));

      NodeList _number = _elmnt.getElementsByTagName("number");
      number = _number.getLength() == 0 ? "" : Util.getText(_number.item(0));
   }
}
