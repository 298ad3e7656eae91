package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.Maps;

import java.util.ArrayList;
import java.util.Map;

/**
 * A collection of extended attribute descriptors. Descriptors are identified by name, so no two descriptors in the set share a name.
 */
@DontObfuscate
public class EADSeqSet {

    /**
     * The list keeps insertion order and indexes, and the map finds by name. Every mutator updates
     * both, so they hold the same descriptors.
     */
    private final ArrayList<ExtendedAttributeDescriptor<?>> descriptors;
    private final Map<String, ExtendedAttributeDescriptor<?>> descriptorsByName;

    /**
     * Constructor
     *
     * @param descriptors descriptors to add
     * @throws IllegalArgumentException if two of the passed descriptors have the same name
     */
    public EADSeqSet(ExtendedAttributeDescriptor<?>... descriptors) {
        this.descriptors = new ArrayList<>(descriptors.length);
        this.descriptorsByName = Maps.newHashMap(descriptors.length);

        for (final ExtendedAttributeDescriptor<?> desc : descriptors) {
            // contains uses equals, which compares names only, so a same-named descriptor with
            // another value type is rejected too. A null element throws NullPointerException at
            // getName.
            if (!this.descriptors.contains(desc)) {
                this.descriptors.add(desc);
                descriptorsByName.put(desc.getName(), desc);
            } else {
                throw new IllegalArgumentException("EAD " + desc.getName() + " already added");
            }
        }
    }

    /**
     * Add a descriptor to collection if no descriptor with the same name is present
     *
     * @param descriptor new descriptor to add
     */
    public void addEAD(final ExtendedAttributeDescriptor<?> descriptor) {
        // Unlike the constructor, a duplicate name is ignored silently, and the descriptor already
        // stored stays.
        if (!descriptorsByName.containsKey(descriptor.getName())) {
            descriptors.add(descriptor);
            descriptorsByName.put(descriptor.getName(), descriptor);
        }
    }

    /**
     * Remove a descriptor from the collection
     *
     * @param descriptor descriptor to remove
     */
    public void removeEAD(final ExtendedAttributeDescriptor<?> descriptor) {
        // Removal goes by name, so any descriptor with that name removes the stored one, whatever
        // its value type.
        final ExtendedAttributeDescriptor<?> descDelete = descriptorsByName.remove(descriptor.getName());
        if (descDelete != null) {
            descriptors.remove(descDelete);
        }
    }

    /**
     * Find the descriptor which has a specific name
     *
     * @param descriptorName name to search for
     * @return the index of the descriptor in the array, or -1 if not found
     */
    public int findEADByName(final String descriptorName) {
        final ExtendedAttributeDescriptor<?> desc = descriptorsByName.get(descriptorName);
        // indexOf scans the list. Indexes shift down whenever an earlier descriptor is removed.
        return (desc != null ? descriptors.indexOf(desc) : -1);
    }

    /**
     * Check if any descriptors have a specific name
     *
     * @param descriptorName name to search for
     * @return true if any descriptors have the name, false otherwise
     */
    public boolean hasEADOfName(final String descriptorName) {
        return descriptorsByName.containsKey(descriptorName);
    }

    /**
     * Remove all extended attribute descriptors
     */
    public void clear() {
        descriptors.clear();
        descriptorsByName.clear();
    }

    /**
     * Accessor for the number of extended attribute descriptors
     *
     * @return the number of extended attribute descriptors
     */
    public int getNumEAD() {
        return descriptors.size();
    }

    /**
     * Accessor for an extended attribute descriptor
     *
     * @param index index of descriptor
     * @return the extended attribute descriptor
     * @throws IndexOutOfBoundsException if index is outside of range [0,size)
     */
    public ExtendedAttributeDescriptor<?> getEADByIndex(int index) {
        return descriptors.get(index);
    }

    /**
     * Get the EAD with passed name
     *
     * @param name name of extended attribute
     * @return the EAD, or null if not found
     */
    public ExtendedAttributeDescriptor<?> getEADByName(String name) {
        return descriptorsByName.get(name);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("EADSeqSet[");
        for (ExtendedAttributeDescriptor<?> desc : descriptors) {
            buf.append(desc.getName()).append(",");
        }
        // drop the trailing comma if any name was appended
        if (buf.length() > 10) {
            // 10 is the length of "EADSeqSet[", so only a trailing comma is cut. Names a and b
            // give EADSeqSet[a,b].
            buf.setLength(buf.length() - 1);
        }
        buf.append("]");
        return buf.toString();
    }
}
