package qmor.ap;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The order attribute classes that an order ticket leaves out of its additional parameters.
 * Features that handle an attribute themselves add its class.
 */
public final class IgnoredClasses {
    private static final Set<Class<?>> CLASSES = new CopyOnWriteArraySet<>();

    private IgnoredClasses() {
    }

    public static void add(Class<?> attributeClass) {
        CLASSES.add(attributeClass);
    }

    /** @return the classes added so far, as a view that follows later additions */
    public static Set<Class<?>> get() {
        return Collections.unmodifiableSet(CLASSES);
    }
}
