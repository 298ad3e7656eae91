/*
 * Resolves an application key to a string; a shared interface-level list holds resolvers.
 */
package jfix;

import java.util.LinkedList;
import java.util.List;

public interface KeyResolver {
   List<KeyResolver> registry = new LinkedList<>();

   String resolve(String applicationKey);
}
