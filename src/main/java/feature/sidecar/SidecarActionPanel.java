package feature.sidecar;

import javax.swing.JButton;

/**
 * A row of a list sidecar with the source's action: its button opens the source's editor.
 */
public class SidecarActionPanel<W extends ListBaseSidecarWindow<D, I>, D extends SidecarItem<I>, I>
		extends SidecarListPanel<W, D, I> {

	public SidecarActionPanel(W window, SidecarDataSource<W, D, I> source) {
		super(null, window, source);
		JButton button = new JButton(source.getEditTag() == null ? "" : source.getEditTag().getText());
		button.addActionListener(e -> performAction());
		addRow(button);
	}

	/** The default action: the source's editor opens. */
	protected void performAction() {
		getDataSource().openEditor();
	}

	@Override
	public void onShow() {
		// the action row keeps its button: it lists no items
	}
}
