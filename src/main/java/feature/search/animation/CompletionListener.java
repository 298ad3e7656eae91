package feature.search.animation;

/**
 * Hears that an animation or a walk to a component has completed.
 */
public interface CompletionListener {

    void onCompleted();
}
