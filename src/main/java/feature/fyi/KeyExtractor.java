/*
 * Maps an item to the key under which a keyed collection indexes it.
 */
package feature.fyi;

interface KeyExtractor<T, K>
{

    K extractKey(T item);
}
