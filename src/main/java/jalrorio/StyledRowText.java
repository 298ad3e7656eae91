package jalrorio;

import jcolumn.style.StyledText;
import jutils.pattern.functor.Functor;

/**
 * Gives the plain text of one row of a combo description.
 */
final class StyledRowText implements Functor<StyledText, String> {

  @Override
  public String apply(StyledText row) {
    return row.getText();
  }
}
