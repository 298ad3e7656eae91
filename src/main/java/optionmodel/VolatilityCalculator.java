package optionmodel;

import com.ib.nia.model.ModelCalc;
import com.ib.nia.model.OptionCalculator;

/**
 * A calculation run on a model's calculator with temporary inputs (see
 * AbstractOptionModel.applyAndRestore, which restores the inputs afterwards).
 */
interface VolatilityCalculator {

   void calculate(ModelCalc calc);

   /** Runs the calculation on the model's option calculator. */
   default void apply(OptionCalculator calc) {
      calculate(calc);
   }
}
