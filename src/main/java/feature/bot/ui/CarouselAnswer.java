package feature.bot.ui;

/**
 * What a carousel of the bot answers to: once the carousel is closed, its chosen page (the button
 * and the view of the item) stays as the answer.
 */
public class CarouselAnswer {
    private CarouselItemButton selectedButton;
    private UiComponent selectedView;

    /** Takes the chosen page of a carousel; its view no longer takes inputs. */
    public void applySelection(CarouselItemButton button, UiComponent view) {
        this.selectedButton = button;
        this.selectedView = view;
        if (view != null) {
            view.setSelected(true);
        }
    }

    public CarouselItemButton getSelectedButton() {
        return selectedButton;
    }

    public UiComponent getSelectedView() {
        return selectedView;
    }
}
