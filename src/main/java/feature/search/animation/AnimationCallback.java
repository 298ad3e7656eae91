package feature.search.animation;

/**
 * What a locator runs once the animation that shows the located component has finished.
 */
public interface AnimationCallback extends HighlightListener {
}
