package feature.search.animation;

/**
 * Hears that the highlight of a located component has finished.
 */
public interface HighlightListener extends CompletionListener {
}
