package information;

import java.util.Objects;

/**
 * What the information panel shows of an order type: its title and the link to its description.
 */
public class OrderTypeDetail {
    private final String title;
    private final String link;

    public OrderTypeDetail(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    /** The path of the description on the information site; null or empty when there is none. */
    public String getLink() {
        return link;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OrderTypeDetail && Objects.equals(((OrderTypeDetail) o).title, title)
                && Objects.equals(((OrderTypeDetail) o).link, link);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, link);
    }

    @Override
    public String toString() {
        return title;
    }
}
