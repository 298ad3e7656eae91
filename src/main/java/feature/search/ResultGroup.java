package feature.search;

import javax.swing.Icon;

/**
 * The group that search results are listed under: its title and icon head the group's rows.
 */
public class ResultGroup {
    private final String title;
    private final Icon icon;

    public ResultGroup(String title, Icon icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }
}
