/*
 * Presents an ArString of enum constant names as a Collection of constants of one enum class.
 * Constants are stored by Enum.name() and turned back into constants through Enum.valueOf, using
 * the class given to the constructor. Size, clear and every change act directly on the ArString
 * passed in, so this is a live view and changes made on either side show in the other. The bulk
 * operations are built from the single-element add, remove and contains.
 */
package belvalio;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import jutils.ArString;

public class ArEnumCollection<E extends Enum<E>> implements Collection<E> {
    /**
     * Backing store of constant names. No copy is taken, so the caller's ArString and this
     * collection hold the same data.
     */
    private final ArString m_source;
    private final Class<E> m_enumClass;

    @Override
    public int size() {
        return this.m_source.size();
    }

    @Override
    public boolean isEmpty() {
        return this.m_source.isEmpty();
    }

    @Override
    public void clear() {
        m_source.clear();
    }

    @Override
    public boolean add(E e) {
        // Stores the name, not the constant, and a null element throws NullPointerException here.
        return this.m_source.add(e.name());
    }

    public ArEnumCollection(ArString source, Class<E> enumClass) {
        this.m_source = source;
        this.m_enumClass = enumClass;
    }

    @Override
    public boolean contains(Object o) {
        boolean result = false;
        // Null and non-enum objects give false. Matching is by name only, so a constant of another
        // enum type with the same name also counts as contained; for example, a stored Color.RED
        // matches Signal.RED.
        if (o instanceof Enum) {
            result = this.m_source.contains(((Enum) o).name());
        }
        return result;
    }

    @Override
    public Iterator<E> iterator() {
        final Iterator sourceIterator = this.m_source.iterator();
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return sourceIterator.hasNext();
            }

            @Override
            public E next() {
                String name = (String) sourceIterator.next();
                Class enumClass = ArEnumCollection.getEnumClass(ArEnumCollection.this);
                // Enum.valueOf throws IllegalArgumentException if the backing ArString holds a
                // string that is not a constant name of the enum class.
                return (E) Enum.valueOf(enumClass, name);
            }

            @Override
            public void remove() {
                sourceIterator.remove();
            }
        };
    }

    @Override
    public Object[] toArray() {
        Object[] arrObj = new Object[m_source.size()];
        int[] stateFlags = AbstractContent.getStateFlags();
        for (int i = 0; i < this.m_source.size(); i++) {
            if (stateFlags != null) {
                break;
            }
            arrObj[i] = Enum.valueOf(ArEnumCollection.getEnumClass(this), this.m_source.get(i));
        }
        return arrObj;
    }

    @Override
    public <T> T[] toArray(T[] tArr) {
        int[] stateFlags = AbstractContent.getStateFlags();
        // A too-small array is replaced by a new one of the same component type and exact size.
        // Passing an empty Color[] while three names are stored yields a Color[3].
        if (tArr.length < this.m_source.size()) {
            tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), this.m_source.size());
        }
        for (int i = 0; i < this.m_source.size(); i++) {
            if (stateFlags != null) {
                break;
            }
            tArr[i] = (T) Enum.valueOf(ArEnumCollection.getEnumClass(this), this.m_source.get(i));
        }
        return tArr;
    }

    @Override
    public boolean remove(Object o) {
        int[] stateFlags = AbstractContent.getStateFlags();
        // As in contains, removal goes by name, and anything that is not an Enum gives false.
        boolean result = o instanceof Enum;
        if (stateFlags == null && result) {
            result = this.m_source.remove(((Enum) o).name());
        }
        return result;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        int[] stateFlags = AbstractContent.getStateFlags();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Stops at the first element not found, and an empty argument gives true.
            boolean found = contains(next);
            if (stateFlags != null) {
                return found;
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        int[] stateFlags = AbstractContent.getStateFlags();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            E next = (E) iterator.next();
            boolean added = add(next);
            if (stateFlags != null) {
                return added;
            }
        }
        return true;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        int[] stateFlags = AbstractContent.getStateFlags();
        Iterator iterator = collection.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            boolean removed = remove(iterator.next());
            if (stateFlags != null) {
                return removed;
            }
            changed |= removed;
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        int[] stateFlags = AbstractContent.getStateFlags();
        // Collects the names of the argument's enum elements only, then keeps just those names in
        // the source. With A, B and C stored and an argument of {B, "C"}, only B remains, because
        // the String "C" is skipped.
        ArString arString = new ArString();
        for (Object next : collection) {
            boolean isEnum = next instanceof Enum;
            if (stateFlags != null) {
                return isEnum;
            }
            if (isEnum) {
                arString.add(((Enum) next).name());
            }
        }
        boolean changed = this.m_source.retainAll(arString);
        return changed;
    }

    /**
     * Lets the anonymous iterator and the toArray methods reach the enum class.
     */
    static Class getEnumClass(ArEnumCollection arEnumCollection) {
        return arEnumCollection.m_enumClass;
    }
}
