package jclient.action.ui2menu;

/**
 * The warning the top-level menu shows in its title, such as the name of a simulated or
 * restricted session; a null title leaves the default.
 */
public class CommandWarning {

    private final String title;

    public CommandWarning(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
