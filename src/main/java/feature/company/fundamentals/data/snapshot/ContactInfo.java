/*
 * Reads a contact block from its XML element into addresses, phones, a country and plain text
 * fields. Each text field takes the text of the first descendant with its tag, or the empty string
 * when there is none, so those getters never return null. The country is null when absent. When
 * Log.getFlags() is non-null, each construction also resets the key array held by SnapshotParser.
 */
package feature.company.fundamentals.data.snapshot;

import jutils.Log;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContactInfo
{
   private final AddressList  addresses   = new AddressList();
   private final String      city;
   private final String      stateRegion;
   private final String      postalCode;
   private final PhoneList   phones      = new PhoneList();
   private final Country      country;
   private final String      contactName;
   private final String      contactTitle;
   private final String      lastUpdated;

   public AddressList getAddresses() {
      return addresses;
   }

   public String getCity() {
      return city;
   }

   public String getStateRegion() {
      return stateRegion;
   }

   public String getPostalCode() {
      return postalCode;
   }

   public Country getCountry() {
      return country;
   }

   public String getContactName() {
      return contactName;
   }

   public String getContactTitle() {
      return contactTitle;
   }

   public PhoneList getPhones() {
      return phones;
   }

   public String getLastUpdated() {
      return lastUpdated;
   }

   public ContactInfo(Element _elmnt)
   {
      lastUpdated = Util.getAttribute(_elmnt, "lastUpdated");

      // Descendant matching means a streetAddress nested anywhere inside this block is collected
      // too, in document order.
      NodeList _streetAddresses = _elmnt.getElementsByTagName("streetAddress");
      for (int _i = 0; _i < _streetAddresses.getLength(); ++_i)
         addresses.add(new StreetAddress((Element)_streetAddresses.item(_i)));

      NodeList _city = _elmnt.getElementsByTagName("city");
      // Example: with no city element the field is "", and with two only the first in document
      // order counts.
      city = _city.getLength() == 0 ? "" : Util.getText(_city.item(0));

      NodeList _stateRegion = _elmnt.getElementsByTagName("state-region");
      stateRegion = _stateRegion.getLength() == 0 ? "" : Util.getText(_stateRegion.item(0));

      NodeList _postalCode = _elmnt.getElementsByTagName("postalCode");
      postalCode = _postalCode.getLength() == 0 ? "" : Util.getText(_postalCode.item(0));

      NodeList _country = _elmnt.getElementsByTagName("country");
      country = _country.getLength() == 0 ? null : new Country((Element)_country.item(0));

      NodeList _contactName = _elmnt.getElementsByTagName("contactName");
      contactName = _contactName.getLength() == 0 ? "" : Util.getText(_contactName.item(0));

      NodeList _contactTitle = _elmnt.getElementsByTagName("contactTitle");
      contactTitle = _contactTitle.getLength() == 0 ? "" : Util.getText(_contactTitle.item(0));

      // the phone entries are the nested phone elements of the first phone element
      NodeList _phones = _elmnt.getElementsByTagName("phone");
      for (int _i = 0; _i < _phones.getLength(); ++_i) {
         // getElementsByTagName does not match the element it is called on, so a phone element
         // without nested phone elements adds no entries.
         _phones = ((Element)_phones.item(_i)).getElementsByTagName("phone");
         for (_i = 0; _i < _phones.getLength(); ++_i)
            phones.add(new Phone((Element)_phones.item(_i)));
      }

      // Each ContactInfo built this way replaces SnapshotParser's shared keys with a new array of
      // three null slots.
      if (Log.getFlags() != null)
         SnapshotParser.setKeys(new String[3]);
   }
}
