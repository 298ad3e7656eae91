package feature.company.fundamentals.data.common;

import java.util.LinkedHashMap;
import java.util.Map;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One Issue of a fundamentals document: its ID, Type and Desc attributes and its IssueID
 * entries, each an id (the text) under its Type attribute.
 */
public class Issue
{
   private final String      id;
   private final String      type;
   private final String      description;
   private final Map<String, String> issueIds = new LinkedHashMap<String, String>();

   public String getId() {
      return id;
   }

   public String getType() {
      return type;
   }

   public String getDescription() {
      return description;
   }

   /** The IssueID of the given type (such as Ticker), or null when the issue has none. */
   public String getIssueId(String _type) {
      return issueIds.get(_type);
   }

   public Issue(Element _elmnt)
   {
      id = Util.getAttribute(_elmnt, "ID");
      type = Util.getAttribute(_elmnt, "Type");
      description = Util.getAttribute(_elmnt, "Desc");
      NodeList _ids = _elmnt.getElementsByTagName("IssueID");
      for (int _i = 0; _i < _ids.getLength(); ++_i) {
         Element _id = (Element)_ids.item(_i);
         issueIds.put(Util.getAttribute(_id, "Type"), Util.getText(_id));
      }
   }
}
