/*
 * Serializable key made of a name and an index, used by ExecStore to store and fetch executions.
 * NULL is the shared key with no name and index -1.
 */
package talrenex;

import java.io.Serializable;
import java.util.Objects;

public class ExecKey implements Serializable, OrderDetails
{
    public static final ExecKey NULL;
    private final int index;
    private final String name;
    
    static {
        NULL = new ExecKey(null, -1);
    }
    
    public String getName() {
        return this.name;
    }
    
    public ExecKey(final String name, final int index) {
        this.name = name;
        this.index = index;
    }
    
    @Override
    public int hashCode() {
        // Hashes the joined text, so ("a", 1) hashes as "a1" and NULL as "null-1". Objects.equals
        // in equals lets a null name compare without failing.
        return (this.name + this.index).hashCode();
    }
    
    @Override
    public boolean equals(final Object o) {
        final int v = ControlFlags.secondary();
        if (v != 0) {
            if (o == this) {
                return true;
            }
        }
        final boolean b = o instanceof ExecKey;
        if (v == 0) {
            return b;
        }
        if (!b) {
            return false;
        }
        final ExecKey execKey = (ExecKey)o;
        return Objects.equals(this.name, execKey.name) && this.index == execKey.index;
    }
    
    @Override
    public String toString() {
        return this.name + "/" + this.index;
    }
}
