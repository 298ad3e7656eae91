package feature.probabilitylab.model;

/** One element of a strategy's detail, as the lab's chart names it. */
public class DetailElement {
    private final String title;

    public DetailElement(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
