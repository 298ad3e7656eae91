package feature.sidecar;

/**
 * The base of the data sources of list sidecars: a source lists items that can be selected,
 * created, edited and deleted, and tells its listeners of their changes.
 */
public abstract class AbstractSidecarDataSource<W extends ListBaseSidecarWindow<D, I>, D extends SidecarItem<I>, I>
		implements SidecarDataSource<W, D, I> {
}
