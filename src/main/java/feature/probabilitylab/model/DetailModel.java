package feature.probabilitylab.model;

/** The detail a lab row and the chart show of a strategy: its element, or none. */
public class DetailModel {
    private volatile DetailElement element;

    public DetailModel(DetailElement element) {
        this.element = element;
    }

    public DetailElement getElement() {
        return element;
    }

    public void setElement(DetailElement element) {
        this.element = element;
    }
}
