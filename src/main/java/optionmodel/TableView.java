package optionmodel;

import com.ib.nia.model.RiskPosition;

/**
 * Takes the risk positions of the model's rows.
 */
interface TableView {
   void apply(RiskPosition position);
}
