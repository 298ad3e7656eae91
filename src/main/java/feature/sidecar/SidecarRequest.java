package feature.sidecar;

/**
 * A request to create an item in a list sidecar's source, carrying what was entered for it.
 *
 * @param <D> the items of the source
 * @param <I> the id of an item, which the entered value gives
 */
public class SidecarRequest<D extends SidecarItem<I>, I> {

    private final I value;

    public SidecarRequest(I value) {
        this.value = value;
    }

    public I getValue() {
        return value;
    }
}
