/*
 * FontSource built with a null argument that hands back the FontType given at construction.
 */
package jalrotor.trades;

import feature.font.FontType;

final class FontSourceAdapter extends FontSource {
	
	final FontType fontType;
	
	FontSourceAdapter(FontType fontType){
		super(null);
		this.fontType = fontType;
	}
	
	@Override
	protected FontType getFontType() {
		return fontType;
	}
}
