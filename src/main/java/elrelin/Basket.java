package elrelin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import jclient.REClient;
import jfix.SecurityType;
import jutils.Log;

/**
 * A list of {@link BasketComponent} objects.
 */
public class Basket implements Iterable<BasketComponent> {
      
    private List<BasketComponent> components = new ArrayList<BasketComponent>();

    /**
     * Parses a list of component entries into a basket.
     * @param basketString  a String, where each entry to be parsed into a {@link BasketComponent} is separated by a semicolon.
     * @return the parsed basket, or null if the string is empty
     */
    public static Basket parse(String basketString) {
        // An empty or null string returns null, not an empty Basket, so callers must check for
        // null before iterating.
        if (Log.isEmpty(basketString)) {
            //empty strings are valid, but ignored
        } else {
            Basket basket = new Basket();
            // StringTokenizer skips empty tokens, so "a;;b" or a trailing ";" yields two entries
            // and never a blank component.
            StringTokenizer st = new StringTokenizer(basketString, COMPONENT_SEPARATOR);
            while(st.hasMoreTokens()) {
                // Invalid entries are kept as BasketComponent.EMPTY rather than dropped, so size()
                // counts them: "1,STK,5;x" gives size 2.
                basket.add(Basket.parseComponent(st.nextToken()));
            }
            return basket;
        }
        return null;
    }
    private static final String COMPONENT_SEPARATOR = ";";
    
    /**
     * Tries to parse a string into a {@link BasketComponent}.
     * @param componentString a String with comma-separated fields conid, secType, amount. These are split into a {@link BasketComponent}.
     * @return the parsed component, or {@link BasketComponent#EMPTY} if a field is missing or invalid
     */
    public static BasketComponent parseComponent(String componentString) {
        // Consecutive commas collapse, so an empty field shifts the rest left: "123,,5" reads "5"
        // as secType and then reports the amount as missing.
        StringTokenizer st = new StringTokenizer(componentString, FIELD_SEPARATOR);
        
        String conidString = st.hasMoreTokens() ? st.nextToken() : null;
        if (Log.isEmpty(conidString)) {
            Log.warning("BasketComponent missing field: conid. Full input string: " + componentString);
            return BasketComponent.EMPTY;
        }

        int conid;
        String basketName = null;
        // A name listed in the settings' baskets wins over numeric parsing and is stored with
        // conid -1 plus the name.
        if (REClient.instance().getSettings().getBaskets().contains(conidString)) {//check if this is a basket type
            conid = -1;
            basketName = conidString;
        } else {
        try {
            conid = Integer.parseInt(conidString);
        } catch(NumberFormatException e) {
            Log.error("Could not convert conid '" + conidString + "' to integer. Full input string: " + componentString, e);
            return BasketComponent.EMPTY;
        }
        
        // Only 0 and Integer.MAX_VALUE are rejected; negative numbers pass this check.
        if (conid == 0 || conid == Integer.MAX_VALUE) {//entries that can't possibly be valid conids
            Log.warning("BasketComponent missing field: conid. Full input string: " + componentString);
            return BasketComponent.EMPTY;
        }
        }
        
        String secTypeString = st.hasMoreTokens() ? st.nextToken() : null;
        if (Log.isEmpty(secTypeString)) {
            Log.warning("BasketComponent missing field: secType. Full input string: " + componentString);
            return BasketComponent.EMPTY;
        } 
        // "unknown" yields EMPTY without a warning, unlike the other rejected fields.
        if (Log.isEqual(secTypeString, UNKNOWN_SEC_TYPE)) {
            return BasketComponent.EMPTY;
        }
        SecurityType secType = SecurityType.fromString(secTypeString);
        
        String quantityString = st.hasMoreTokens() ? st.nextToken() : null;
        if (Log.isEmpty(quantityString)) {
            Log.warning("BasketComponent missing field: amount. Full input string: " + componentString);
            return BasketComponent.EMPTY;
        } 
        
        double quantity;
        try {
            // Any string Double accepts passes, including "1e3", "NaN" and zero or negative
            // amounts.
            quantity = Double.parseDouble(quantityString);
        } catch (NumberFormatException e) {
            quantity = 0;
            Log.error("Could not convert amount '" + quantityString + "' to double. Full input string: " + componentString, e);
            return BasketComponent.EMPTY;
        }
        
        // Fields after the third are ignored.
        return new BasketComponent(conid, basketName, secType, quantity);
    }
    private static final String FIELD_SEPARATOR = ",";
    private static final String UNKNOWN_SEC_TYPE = "unknown";
    
    public void add(BasketComponent c) {
        components.add(c);
    }
    
    public REClient client() {
        return REClient.instance();
    }
    @Override
    public Iterator<BasketComponent> iterator() {
        return components.iterator();
    }

    public BasketComponent getComponent(int i) {
        return components.get(i);
    }

    public boolean isEmpty() {
        return components.isEmpty();
    }
    
    public int size() {
        return components.size();
    }

    public void resolveSecDefs(BatchDefinition def) {
        client().send(new SecDefRequest(this, def));
    }
    
}
