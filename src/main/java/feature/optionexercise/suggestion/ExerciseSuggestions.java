package feature.optionexercise.suggestion;

import feature.optionexercise.instruction.OptionExerciseInstruction;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jfix.ExercisePrice;

/**
 * The exercise suggestions of an account, by key: the conid of an option, or the index of a combo
 * leg. A key without a suggestion has no instruction, quantity 0, is not exercisable and has no
 * order price, note or time.
 */
public class ExerciseSuggestions
{
    private static final class Entry
    {
        final OptionExerciseInstruction instruction;
        final int quantity;
        final boolean exercisable;
        final ExercisePrice orderPrice;
        final String note;
        final long timestamp;

        Entry(OptionExerciseInstruction instruction, int quantity, boolean exercisable, ExercisePrice orderPrice,
                String note, long timestamp)
        {
            this.instruction = instruction;
            this.quantity = quantity;
            this.exercisable = exercisable;
            this.orderPrice = orderPrice;
            this.note = note;
            this.timestamp = timestamp;
        }
    }

    private final Map<Integer, Entry> entries = new HashMap<>();

    /**
     * Stores the suggestion for the key, replacing an earlier one: the note that explains it, and
     * the time (ms) it was made at.
     */
    public void put(int key, OptionExerciseInstruction instruction, int quantity, boolean exercisable,
            ExercisePrice orderPrice, String note, long timestamp)
    {
        entries.put(key, new Entry(instruction, quantity, exercisable, orderPrice, note, timestamp));
    }

    /** The keys that have a suggestion. */
    public Collection<Integer> getConids()
    {
        return entries.keySet();
    }

    public OptionExerciseInstruction getInstruction(int key)
    {
        Entry entry = entries.get(key);
        return entry == null ? null : entry.instruction;
    }

    public int getQuantity(int key)
    {
        Entry entry = entries.get(key);
        return entry == null ? 0 : entry.quantity;
    }

    public boolean isExercisable(int key)
    {
        Entry entry = entries.get(key);
        return entry != null && entry.exercisable;
    }

    /** The price the exercise order is placed at, or null for the default price. */
    public ExercisePrice getOrderPrice(int key)
    {
        Entry entry = entries.get(key);
        return entry == null ? null : entry.orderPrice;
    }

    public String getNote(int key)
    {
        Entry entry = entries.get(key);
        return entry == null ? null : entry.note;
    }

    /** When the suggestion was made (ms), 0 without one. */
    public long getTimestamp(int key)
    {
        Entry entry = entries.get(key);
        return entry == null ? 0L : entry.timestamp;
    }
}
