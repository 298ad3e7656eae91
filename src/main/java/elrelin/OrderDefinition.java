package elrelin;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The parameters that an order of a strategy takes, by name.
 */
public class OrderDefinition {

   private final Set<String> names;

   public OrderDefinition(String... names) {
      this.names = new LinkedHashSet<String>(Arrays.asList(names));
   }

   public boolean takes(String name) {
      return names.contains(name);
   }
}
