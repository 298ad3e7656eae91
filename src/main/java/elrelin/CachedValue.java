package elrelin;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jfix.FixMessageBase;

import jmarketrules.MarketRules;

/**
 * The reply to a security definition request: the definitions it found, as one list, kept
 * under the request's key so a repeated request can be answered from the cache.
 */
public class CachedValue {

   /** Starts a market rule in a reply: its id. */
   static final String RULE_ID_TAG = "6019";
   /** The low edge of a price band of the rule. */
   static final String LOW_EDGE_TAG = "6020";
   /** The price increment from the band's low edge up. */
   static final String INCREMENT_TAG = "6021";

   private final String key;
   private final DefinitionList definitions;

   public CachedValue(String key, DefinitionList definitions) {
      this.key = key;
      this.definitions = definitions == null ? new DefinitionList() : definitions;
   }

   public String getKey() {
      return key;
   }

   public DefinitionList getDefinitions() {
      return definitions;
   }

   public DefinitionList getBasket() {
      return definitions;
   }

   public DefinitionList getItems() {
      return definitions;
   }

   public DefinitionList getResult() {
      return definitions;
   }

   public DefinitionList getValue() {
      return definitions;
   }

   public DefinitionList contracts() {
      return definitions;
   }

   /**
    * Reads the market rules of a reply's text: each 6019=id field starts a rule, and the
    * 6020=lowEdge / 6021=increment pairs after it are its price bands. Other fields are skipped.
    */
   public static void collectMarketRules(String text, List<MarketRules> rules) {
      final StringTokenizer st = new StringTokenizer(text, FixMessageBase.DELIMITERS);
      String id = null;
      List<Double> lowEdges = new ArrayList<Double>();
      List<Double> increments = new ArrayList<Double>();
      while (st.hasMoreTokens()) {
         final String field = st.nextToken();
         final int idx = field.indexOf('=');
         if (idx <= 0) {
            continue;
         }
         final String tag = field.substring(0, idx);
         final String value = field.substring(idx + 1);
         try {
            if (RULE_ID_TAG.equals(tag)) {
               addRule(id, lowEdges, increments, rules);
               id = value;
               lowEdges = new ArrayList<Double>();
               increments = new ArrayList<Double>();
            } else if (LOW_EDGE_TAG.equals(tag)) {
               lowEdges.add(Double.valueOf(value));
            } else if (INCREMENT_TAG.equals(tag)) {
               increments.add(Double.valueOf(value));
            }
         } catch (NumberFormatException e) {
            jutils.Log.warn("bad market rule field: " + field);
         }
      }
      addRule(id, lowEdges, increments, rules);
   }

   private static void addRule(String id, List<Double> lowEdges, List<Double> increments, List<MarketRules> rules) {
      final int count = Math.min(lowEdges.size(), increments.size());
      if (id == null || count == 0) {
         return;
      }
      final double[] edges = new double[count];
      final double[] steps = new double[count];
      for (int i = 0; i < count; i++) {
         edges[i] = lowEdges.get(i);
         steps[i] = increments.get(i);
      }
      try {
         rules.add(new MarketRules(Integer.parseInt(id.trim()), edges, steps));
      } catch (NumberFormatException e) {
         jutils.Log.warn("bad market rule id: " + id);
      }
   }

   @Override
   public String toString() {
      return key + " " + definitions;
   }
}
