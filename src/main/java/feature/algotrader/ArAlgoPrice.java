package feature.algotrader;

import java.util.ArrayList;

/** The prices of an accumulate/distribute order's conditions, in the order of their rows. */
public class ArAlgoPrice extends ArrayList<AlgoPrice> {
}
