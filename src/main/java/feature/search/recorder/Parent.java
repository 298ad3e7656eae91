package feature.search.recorder;

/**
 * One level of a recorded component's path: the type of the container (ComponentLocator's type
 * names) and its search text.
 */
public class Parent {
    private final String type;
    private final String text;

    public Parent(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    /** A level without text cannot be found again by text, so a toolbar path may leave it out. */
    public boolean isSkippable() {
        return text == null || text.trim().length() == 0;
    }

    public boolean isMenuBar() {
        return ComponentLocator.MENU_BAR.equals(type);
    }

    public boolean isToolBar() {
        return ComponentLocator.TOOL_BAR.equals(type);
    }

    public boolean isButtonBar() {
        return ComponentLocator.BUTTONS_PANEL.equals(type);
    }

    public boolean isChartBar() {
        return ComponentLocator.CHART_TOOLBAR.equals(type);
    }

    /** Plain popups and those of a subclass, whose type carries the class name. */
    public boolean isPopupMenu() {
        return type != null && (type.startsWith(ComponentLocator.POPUP) || ComponentLocator.NEW_TABBED_POPUP_MENU.equals(type));
    }

    @Override
    public String toString() {
        return type + ":" + text;
    }
}
