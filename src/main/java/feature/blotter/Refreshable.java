/*
 * Anything the blotter can ask to refresh itself, with no arguments.
 */
package feature.blotter;

public interface Refreshable {

    void refresh();

}
