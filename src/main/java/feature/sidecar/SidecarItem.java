package feature.sidecar;

/**
 * An item that a list sidecar shows: it is listed under its name and found again by an id of
 * type I (see SidecarDataSource.getItem and selectItemById).
 *
 * @param <I> the id of the item
 */
public interface SidecarItem<I> {

    String getName();
}
