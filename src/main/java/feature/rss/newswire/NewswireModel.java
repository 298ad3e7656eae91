package feature.rss.newswire;

/**
 * The table model of a newswire view.
 */
public class NewswireModel extends NewsTableModel {
    private static final long serialVersionUID = 1L;
}
