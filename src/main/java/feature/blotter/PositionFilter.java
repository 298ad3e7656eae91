package feature.blotter;

import jclient.Position;

/**
 * Decides which positions a blotter view takes, such as only those whose order is routed.
 */
interface PositionFilter {

    boolean accept(Position position);
}
