package feature.livetv;

/**
 * Hears of changes to the content of a live TV session.
 */
public interface ContentListener<E> {
    void onContentChanged(E event);
}
