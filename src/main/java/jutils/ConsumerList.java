/*
 * Passes one value to each consumer the inherited listener collection returns, in turn.
 */
package jutils;

import java.util.function.Consumer;

public class ConsumerList<T> extends ListenerCollection<Consumer<T>> {
   
    public void notifyConsumers(T value) {
        for (Consumer<T> c: getListeners()) {
          c.accept(value);
        }
    }
}
