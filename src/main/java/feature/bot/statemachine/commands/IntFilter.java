/*
 * Integer allow-list with a separate enabled switch. allow adds values, and isAllowed accepts any
 * value while the list is empty, otherwise only listed ones. isAllowed does not read enabled; that
 * flag is read through isEnabledOf.
 */
package feature.bot.statemachine.commands;

import java.util.ArrayList;
import java.util.Collection;

public class IntFilter
{
    private final Collection<Integer> allowed = new ArrayList<>();

    private boolean enabled = true;

    public void setEnabled(boolean enable)
    {
        this.enabled = enable;
    }

    public void allow(Collection<Integer> collection)
    {
        // Values accumulate across calls, duplicates included, and nothing here removes them.
        this.allowed.addAll(collection);
    }

    // An empty filter allows every value.
    boolean isAllowed(int value)
    {
        int[] flags = BotCommand.flags();

        boolean empty = this.allowed.isEmpty();
        boolean result = empty;

        if (flags == null) {
            if (!empty) {
                // After allow([3, 5]), isAllowed(5) is true and isAllowed(4) is false.
                result = this.allowed.contains(value);

                if (flags != null) {
                    return result;
                }

                if (!result) {
                    return false;
                }
            }

            result = true;
        }

        return result;
    }

    static boolean isEnabledOf(IntFilter filter) {
        return filter.enabled;
    }
}
