package jalrorio;

import elrelin.DefinitionList;

/**
 * Told when the selected definitions of a combo panel change.
 */
public interface ValueChangeHandler {

  /**
   * @param selected the selected definitions, null when they are not known yet
   */
  void onValueChanged(DefinitionList selected);
}
