/*
 * Holds OptionExercise entries keyed by contract id in a concurrent map, and renders them as a
 * tab-indented text dump through the static dump helper.
 */
package trader.exercise.data;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

class ExerciseRegistry {

    private final ConcurrentHashMap<Integer, OptionExercise> entries =
            new ConcurrentHashMap<Integer, OptionExercise>();

    private ExerciseRegistry() {
    }

    public OptionExercise register(int conId, OptionExercise option) {
        // putIfAbsent keeps the first option stored for an id; later callers get that stored
        // instance back instead of their own, so use the returned one.
        OptionExercise previous = entries.putIfAbsent(new Integer(conId), option);
        return ((previous != null) ? previous : option);
    }

    public OptionExercise get(int conId) {
        return entries.get(new Integer(conId));
    }

    public Iterator<OptionExercise> iterator() {
        return entries.values().iterator();
    }

    private String toText() {
        StringBuilder text = new StringBuilder();
        for (OptionExercise option : entries.values()) {
            text.append("\t" + option.describe() + "\n");
        }
        return text.toString();
    }

    static String dump( ExerciseRegistry reg ) {
        return reg.toText();
    }

}
