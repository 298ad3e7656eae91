package feature.search.recorder;

/**
 * A component that holds buttons: the recorder records it with the buttons it holds, as it does
 * any component. Its callers name only the type.
 */
public interface ButtonHolder {
}
