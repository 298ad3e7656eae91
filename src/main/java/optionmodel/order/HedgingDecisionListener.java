package optionmodel.order;

/**
 * Told whether the user accepted the hedge.
 */
public interface HedgingDecisionListener {
   void onDecision(boolean accepted, boolean rejectable);
}
