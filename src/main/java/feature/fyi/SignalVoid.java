package feature.fyi;

import jutils.Observable2;

/**
 * A signal with no payload: its observers are told that something changed.
 */
public class SignalVoid<T> extends Observable2<T> {
}
