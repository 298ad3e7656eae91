package trader.common;

import javax.swing.JComponent;

/**
 * The style of the components of the account panels.
 */
public final class ComponentStyle {

    private ComponentStyle() {
    }

    /** Styles the component: transparent when asked, left aligned, in the default colours. */
    public static void apply(JComponent component, boolean transparent) {
        component.setOpaque(!transparent);
        component.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        component.setForeground(ComponentFactory.defaultForeground());
    }
}
