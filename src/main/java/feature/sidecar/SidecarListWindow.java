package feature.sidecar;

import java.awt.Window;

import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarDecoration;
import veldaren.sidecar.SidecarLocator;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.sidecar.SidecarView;

import feature.desktop.MappedLinkListener;

/**
 * A list sidecar window whose view its subclass makes for the source: the view, decorated, is the
 * content of the window; the window is laid out by its placement, on the side it prefers.
 */
public abstract class SidecarListWindow<D extends SidecarItem<I>, I> extends ListBaseSidecarWindow<D, I> {

	private final Object source;
	private final SidecarLocator placement;
	private SidecarSideLocation preferredSide = SidecarSideLocation.BOTTOM;
	private SidecarView view;
	private boolean editing;

	@SafeVarargs
	protected SidecarListWindow(Window owner, Object source, SidecarLocator placement,
			SidecarDataSource<ListBaseSidecarWindow<D, I>, D, I>[] tabs, Option... options) {
		super(owner, source, placement, tabs, options);
		this.source = source;
		this.placement = placement;
	}

	/** Makes the view of the source that the window shows. */
	protected abstract SidecarView createView(Object source);

	/** Makes what decorates the window's content; none by default. */
	protected SidecarDecoration createDecoration(SidecarContent content) {
		return null;
	}

	/** Shows the view of the source, decorated, and sizes the window for it. */
	public void init() {
		view = createView(source);
		if (view instanceof SidecarContent) {
			SidecarDecoration decoration = createDecoration((SidecarContent) view);
			if (decoration != null) {
				decoration.decorate();
			}
			getSidecarPanel().setContent((SidecarContent) view);
		}
		updateSize();
	}

	@Override
	protected SidecarContent createModel(Object source) {
		SidecarView made = createView(source);
		return made instanceof SidecarContent ? (SidecarContent) made : super.createModel(source);
	}

	public SidecarView getView() {
		return view;
	}

	/** The data source of the window's first tab. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public SidecarDataSource getDataSource() {
		return primaryTab();
	}

	public SidecarLocator getPlacement() {
		return placement;
	}

	/** The width of the window's panel. */
	public int getPanelWidth() {
		return getPreferredWidth();
	}

	/** Whether the window fades in and out. */
	protected boolean isAnimated() {
		return false;
	}

	/** Whether the user may move the window. */
	public boolean isMovable() {
		return false;
	}

	public SidecarSideLocation getPreferredSide() {
		return preferredSide;
	}

	public void setPreferredSide(SidecarSideLocation side) {
		preferredSide = side;
	}

	/** Whether the window's list is being edited (the window was opened to update it). */
	public boolean isEditing() {
		return editing || isUpdateMode();
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	/** Sizes the window for its font. */
	public void updateSize() {
		adjustSizeForFont();
	}

	/** Lays the window out again after its rows changed. */
	public void updateLayout() {
		updateSize();
		validate();
		repaint();
	}

	/** The listener of the window the sidecar was opened for: the source where it is one. */
	public MappedLinkListener getLinkedListener() {
		return source instanceof MappedLinkListener ? (MappedLinkListener) source : null;
	}

	/** Whether the sidecar follows the window of the listener: that of its own source. */
	public boolean accepts(MappedLinkListener listener) {
		return listener == getLinkedListener();
	}
}
