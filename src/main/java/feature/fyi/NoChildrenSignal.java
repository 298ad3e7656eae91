package feature.fyi;

import jutils.Observable2;

/**
 * The children signal of delivery preferences that have no children: nothing ever fires it.
 */
class NoChildrenSignal extends Observable2<Void> {
}
