package scanner.sidecar.vehicle;

import feature.font.FontType;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import scanner.sidecar.vehicle.fields.selector.SelectorField;
import scanner.sidecar.vehicle.fields.selector.SelectorModel;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/**
 * A window beside a filter that shows a selector of the filter's items. The subclass makes the
 * view of the model; the window closes for good when another window takes the focus.
 */
public abstract class SelectorSidecar extends JWindow {

	private final SelectorField field;
	private final SelectorModel model;
	private final FontType fontType;
	private SelectorView view;
	private boolean closed;

	protected SelectorSidecar(Component owner, SelectorField field, SelectorModel model, FontType fontType) {
		super(owner == null ? null : SwingUtilities.getWindowAncestor(owner));
		this.field = field;
		this.model = model;
		this.fontType = fontType;
		getContentPane().setLayout(new BorderLayout());
		addWindowFocusListener(new WindowAdapter() {
			@Override
			public void windowLostFocus(WindowEvent e) {
				handleFocusEvent(e);
			}
		});
	}

	/** The view of the model that the window shows. */
	protected abstract SelectorView createSelectorView(SelectorField field, SelectorModel model);

	/** The window's view, made on first use. */
	public SelectorView getSelectorView() {
		if (view == null) {
			view = createSelectorView(field, model);
			if (view instanceof Component) {
				getContentPane().add((Component) view, BorderLayout.CENTER);
			}
		}
		return view;
	}

	public SelectorView getContentPanel() {
		return getSelectorView();
	}

	public FontType getSelectorFontType() {
		return fontType;
	}

	/** True while the window shows its list. */
	public boolean isListVisible() {
		return isVisible() && view != null;
	}

	public boolean isClosed() {
		return closed;
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			getSelectorView();
			pack();
		}
		super.setVisible(visible);
	}

	@Override
	public void dispose() {
		closed = true;
		super.dispose();
	}

	/** The window lost the focus to another window: it closes. */
	protected void handleFocusEvent(AWTEvent ev) {
		if (ev.getID() == WindowEvent.WINDOW_LOST_FOCUS && !closed) {
			dispose();
		}
	}
}
