/*
 * Reads a peer information block. Every Industry element becomes an Industry, every
 * Indexconstituet element contributes its text, and lastUpdated comes from an attribute. The
 * fields are public and final, but callers can still add to the lists they refer to.
 */
package feature.company.fundamentals.data.snapshot;

import jutils.ArString;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PeerInfo
{
   public final IndustryList industries;
   public final ArString       indexConstituents;
   public final String          lastUpdated;

   public String getLastUpdated() {
      return lastUpdated;
   }

   public IndustryList getIndustries() {
      return industries;
   }

   public ArString getIndexConstituents() {
      return indexConstituents;
   }

   /** The industries as classification entries, in document order. */
   public TagList getTags() {
      // A fresh list is built on every call, so changes to it leave industries untouched, and an
      // empty industry list gives an empty tag list.
      TagList _tags = new TagList();
      for (Industry _industry : industries)
         _tags.add(new ClassificationTag(_industry));
      return _tags;
   }

   public PeerInfo(Element _elmnt)
   {
      industries = new IndustryList();
      indexConstituents = new ArString();
      lastUpdated = Util.getAttribute(_elmnt, "lastUpdated");

      NodeList _industries = _elmnt.getElementsByTagName("Industry");
      for (int _i = 0; _i < _industries.getLength(); ++_i)
         industries.add(new Industry((Element)_industries.item(_i)));

      NodeList _indexConstituents = _elmnt.getElementsByTagName("Indexconstituet");
      for (int _i = 0; _i < _indexConstituents.getLength(); ++_i)
         indexConstituents.add(Util.getText(_indexConstituents.item(_i)));
   }
}
