package optionmodel;

import com.ib.nia.model.RiskPosition;

/**
 * Takes the risk positions of the model's rows.
 */
interface RiskPositionSink {
   void apply(RiskPosition position);
}
