/*
 * Wraps one carousel item in a panel that holds its button. When bypass is off and the item's
 * layout info can be rendered, it also creates a content view, which goes into the carousel's tile
 * panel rather than into the tile. The static helpers let CarouselPanel read, press, detach or
 * query a tile.
 */
package feature.ui.carousel;

import feature.bot.ui.BotContent;
import feature.bot.ui.CarouselItemButton;
import feature.bot.ui.UiComponent;

import java.awt.Font;

import javax.swing.JPanel;

class CarouselTile extends JPanel{
	
	private final UiComponent content;
	private final CarouselItemButton button;
	final CarouselPanel carousel;

	private UiComponent getContent() {
		return content;
	}

	private CarouselItemButton getButton() {
		return button;
	}

	CarouselTile(CarouselPanel carousel, BotContent content) {
	    boolean bits = CarouselPanel.isBypass();
	    this.carousel = carousel;
		this.setOpaque(true);
		this.setBackground(CarouselPanel.getTileBackground(carousel));
		this.setLayout(new TileLayout(carousel));

		this.button = new CarouselItemButton(content, true);
		// With bypass on, the button is not added to the tile and content stays null, so callers
		// must allow for a null content view.
		if(!bits){
			this.add(button);
			if (UiComponent
			.canRender(content.getLayoutInfo())) {
					this.content = new UiComponent(this.button, content.getLayoutInfo(), content.getUpdateListener(), true);
					CarouselPanel.getTilePanel(carousel).add(this.content);
				return;
			}
		}

		this.content = null;
	}
	
	private void onActivate() {
		button.press();
	}

	private void detachFromCarousel() {
	    removeMouseListener(CarouselPanel.getTileMouseListener(carousel));
		button.unbind();
	}
	
	private boolean isEnabledButton() {
		return button.isEnabled();
	}

	/**
	 * The button null check covers a call from the superclass constructor before the field is set;
	 * content is skipped when it is absent.
	 */
	@Override
	public void setFont(Font font) {
	    boolean bits = CarouselPanel.isBypass();
		super.setFont(font);
		if(!bits){
			if(button!=null){
				button.refresh();
			}
		}

		UiComponent content = this.content;
		if(!bits){
			if(content == null){
				return;
			}
			content = this.content;
		}

		content.setFont(font);
	}

	static UiComponent getContent(CarouselTile t) {
		return t.content;
	}

	static CarouselItemButton getButton(CarouselTile t) {
		return t.getButton();
	}

	static UiComponent getContentView(CarouselTile t) {
		return t.getContent();
	}

	static void detach(CarouselTile t) {
		t.detachFromCarousel();
	}

	static boolean isButtonEnabled(CarouselTile t) {
		return t.isEnabledButton();
	}

	static void activate(CarouselTile t) {
		t.onActivate();
	}
}
