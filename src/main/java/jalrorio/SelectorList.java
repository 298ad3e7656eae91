package jalrorio;

import java.util.ArrayList;

/**
 * The child selectors of a {@link ComboSelector}, in the order they were added.
 */
class SelectorList extends ArrayList<ComboSelector> {

  private static final long serialVersionUID = 1L;

}
