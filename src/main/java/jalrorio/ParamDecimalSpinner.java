package jalrorio;

import veldaren.spinner.DecimalSpinner;

/**
 * Decimal editor of a strategy parameter: parameters take no negative values.
 */
class ParamDecimalSpinner extends DecimalSpinner {

  ParamDecimalSpinner() {
    setSigned(false);
  }
}
