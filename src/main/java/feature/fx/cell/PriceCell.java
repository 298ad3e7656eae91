package feature.fx.cell;

import feature.fx.ArPriceDisplayConfig;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ToolTipManager;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.popup.PopupIcon;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;

import twslaunch.veldaren.plaf.TextPainter;

class PriceCell extends BaseCell {
	private final static int smallPad = 4;
	private final static int largePad = 8;

	private final static Rectangle EMPTY_BOUNDS = new Rectangle( 0, 0);

	private AbstractCellInfo order = AbstractCellInfo.NONE;
	private DisplayMode mode = DisplayMode.DEFAULT;
	private ColorModel colorScheme = ColorModel.DEFAULT;

	private QuoteModel quoteModel;

	private Font[] fonts;
	private Font symbolFont;
	private Font cachedFont;
	private float cachedHeight;
	private Font valueFont;
	private Dimension preferredSize;

	private boolean selected;
	private boolean hovered;

	private Rectangle iconBounds;
	private Painter backgroundPainter;
	private Painter focusPainter;

	private BufferedImage offscreenImage;

	private final TextPainter bidText = new TextPainter(this);
	private final TextPainter symbolText = new TextPainter(this);
	private final TextPainter sideText = new TextPainter(this);
	private final TextPainter fractionText = new TextPainter(this);
	private final TextPainter priceText = new TextPainter(this);
	private final PopupIcon popupIcon = new PopupIcon( IconCatalog.CELL_POPUP, this);
	private final ColorListener colorListener = new ColorModelListener(this);
	private final PriceDisplayListener quoteListener = new QuoteChangeListener(this);

	@Override protected Component[] getSubComponents() { return this.childComponents; }

	@Override
	protected RightClick getRightClick()
	{
		return this.quoteModel.getRightClick(this.order.isLoaded());
	}

	@Override
	public Dimension getPreferredSize() { return this.preferredSize; }

	/**
	 * This is just a helper method to get at the global trading session object.
	 */
	private static ClientApp getTradingSession() { return ClientApp.getInstance(); }


	/**
	 * This is just a helper method to get at the confuguration object used to control the how prices display.
	 */
	private static ArPriceDisplayConfig getPriceConfig() {
		return getTradingSession().getController().getSettings().getFxSettings().getArPriceDisplayConfig();
	}

	PriceCell(OrderCell owner, QuoteModel model) {
		super(owner);
		setOpaque(false);
		this.quoteModel = model;
		this.selected = false;
		this.hovered = false;

		addMouseListener(new MouseClickHandler(this, null));  // make cell recieve mouse events
		// Registration is required for Swing to call getToolTipText(MouseEvent) on this cell.
		ToolTipManager.sharedInstance().registerComponent(this); // register cell for tooltips
		addKeyListener(new KeyInputHandler(this, null));
		addFocusListener(new FocusHandler(this));
		initialize();
	}

	@Override
	public boolean isRequestFocusEnabled() {
	    return true;
	}

	void bindQuote(QuoteData cell) {
		// Listeners are removed from the old color scheme before it is replaced, and the config
		// listener is removed before being re-added, so repeated binds never register twice.
		getPriceConfig().removeListener(this.quoteListener);
		this.colorScheme.removeColorListener(this.colorListener);
		this.mode = cell.getMode();
		this.order = cell.getCellInfo();
		this.colorScheme = cell.getColorModel();
		this.colorScheme.addColorListener(this.colorListener);
	    
		// get config updates
		getPriceConfig().addListener(this.quoteListener);
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// The preferred size scales with the font. A 12pt font gives 216x120. The font must not be
		// null.
		this.preferredSize = new Dimension( font.getSize() * 18, font.getSize() * 10);
		
		rebuildImage(); // rebuild our offscreen cache image

	}
	
	@Override
	protected void applyState(boolean active) {
	  if (active) {
			PriceValue price = this.quoteModel.getPrice(this.order);
			Color base = this.colorScheme.getBackground(price);
			Color inactive = this.colorScheme.getSelectionColor( this.quoteModel, this.order.isLoaded());

			// choose the painter matching the color theme
			this.backgroundPainter = this.colorScheme.isDarkTheme() ? Painter.lightened( smallPad, base) : Painter.darkened( smallPad, base);

			// create painter for when cell is selected
			this.focusPainter = Painter.gradient( largePad, inactive, base);


			// The border goes on the inner edge only: on the left for a left-side quote and on the
			// right for a right-side one.
			boolean left = !this.quoteModel.isRightSide();
			boolean right = this.quoteModel.isRightSide();
	
			this.setBorder( BorderFactory.createMatteBorder( 0, left ? 1 : 0, 0, right ? 1 : 0, this.colorScheme.getBorderColor()));

			// Clearing the cache forces paintContent to re-derive the fonts in the rebuild that
			// follows.
			this.cachedFont = null;
			rebuildImage(); // rebuild our offscreen cache image
	    }  
	}
	
	void unregisterListeners() {
		getPriceConfig().removeListener(this.quoteListener);
		this.colorScheme.removeColorListener(this.colorListener);
	}

	/**
	 * Create an image suitable for caching our component.
	 */
	protected void rebuildImage() {
		Rectangle bounds = getBounds();

		// BufferedImage rejects a zero width or height, so a cell that has not been laid out yet
		// keeps its previous image, or none.
		if ((bounds.height==0) || (bounds.width==0))
			return;

		// Premultiplied alpha keeps the unpainted areas transparent, which matters because the
		// cell is not opaque.
		this.offscreenImage = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g2 = this.offscreenImage.createGraphics();

		// draw the component to the cached image
		paintContent(g2);

		// dispose of graphics object used to draw image
		g2.dispose();

	}

	@Override
	public void paint(Graphics g) {
		// The cached image is reused only while its size matches the cell. Any change of width or
		// height rebuilds it first.
		if (this.offscreenImage == null) { // rebuild offscreen image if it's never been built' otherwise...
			rebuildImage(); // rebuild our offscreen cache image
			g.drawImage(this.offscreenImage, 0, 0, this);
		} else if (this.offscreenImage.getWidth() == getWidth()) { // width unchanged
			if (this.offscreenImage.getHeight() != getHeight()) // create offscreen image if height has changed
				rebuildImage(); // rebuild our offscreen cache image
			g.drawImage(this.offscreenImage, 0, 0, this);  // render offscreen image to the screen
		} else {
			rebuildImage(); // rebuild our offscreen cache image
			g.drawImage(this.offscreenImage, 0, 0, this);  // render offscreen image to the screen
		}

		Composite savedComposite = ((Graphics2D)g).getComposite();
		paintHighlight(g);
		((Graphics2D)g).setComposite(savedComposite);
		paintBorder(g); // paint the border
	} // paint()

	private void paintContent(Graphics2D g2) {
	  Font font = getFont();  // get the font used for text
	  if (font == null)
	    return;

		PriceValue price = this.quoteModel.getPrice(this.order);  // get the raw price value
		QuoteFormatter formatted = this.quoteModel.getFormatter(this.order); // get the price formatted for display

		// inset the bounds, filling them first when selected
	    Rectangle bounds = getBounds();
	    // Inset by one pixel on every side. For example, bounds of 100x50 become 98x48 at (1,1).
	    // When selected they become 94x44 at (3,3).
	    bounds.x = bounds.y = 1;
	    bounds.width -= 2;
	    bounds.height -= 2;

	    if (this.selected) {
  	    g2.setColor(this.colorScheme.getSelectionColor(this.quoteModel, this.order.isLoaded()));
  	    g2.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        bounds.x += 2;
        bounds.y += 2;
        bounds.width -= 4;
        bounds.height -= 4;
	    }
	    
	    int originX = bounds.x;
	    int originY = bounds.y;
	    float imageHeight = (float)bounds.getHeight();
	    float imageWidthF= (float)bounds.getWidth();
	    
        // The derived fonts depend on imageHeight and are keyed on the font object and that height.
        // They are re-derived when the font or height changes or when applyState clears cachedFont.
        // With a height of 44 the sizes are 11, 25 and 11, the symbol font is 8 and the value font is 11.
        if (font != this.cachedFont || imageHeight != this.cachedHeight) {
          this.fonts = new Font[] {
            ComponentFactory.deriveSize( font, (int)(imageHeight / 3.9f)),
            ComponentFactory.deriveSize( font, (int)(imageHeight / 1.75f)),
            ComponentFactory.deriveStyled( ComponentFactory.deriveSize(  font, (int)(imageHeight / 3.9f)))
          };

          this.symbolFont = ComponentFactory.deriveSize( font, (int)(imageHeight / 5f));
          this.valueFont = ComponentFactory.deriveSize( font, (int)(imageHeight / 3.9f));
          this.cachedFont = font;
          this.cachedHeight = imageHeight;
        }

	    // draw the label in the top right corner
		if (getTradingSession().getPermissions().allowsTradingAction()) {
			StringBuilder label = new StringBuilder(this.quoteModel.getLabel( this.order.isLoaded()));
	        if (!Instrument2.isEmpty( this.order.getData()))
				label.append( " ").append( this.order.isLoaded() ? this.order.getData().getShortLabel() : this.order.getData().getLongLabel());

			
	        g2.setFont(this.symbolFont);
	        String labelString = label.toString();
	        Rectangle r = g2.getFontMetrics().getStringBounds(labelString, g2).getBounds();
            // Right-aligns the label two pixels inside the right edge. The baseline sits one
            // symbol font size below the top.
            int x = originX + (int)(imageWidthF - r.width - 2f);
            int y = originY + this.symbolFont.getSize();

            this.bidText.draw(g2, this.colorScheme.getLabelColor(), this.symbolFont, labelString, x, y, r.width, r.height);	        
		}
		
		Color mainColor = this.colorScheme.getForeground(price);
		Color inactiveColor = this.colorScheme.getChangeColor( formatted);
		if (!this.colorScheme.isDarkTheme()) {
		    mainColor = mainColor.darker();
		    inactiveColor = inactiveColor.darker();
		}
		
		// draw the middle part of the price
		String text = price.getMiddle();
		int textX = originX;
		int textY = (int)(originY + this.fonts[1].getSize() + this.fonts[0].getSize() * .6f);
		// A shared empty rectangle, so r.width is 0 when there is no middle text. It is only read
		// and must never be mutated.
		Rectangle r = EMPTY_BOUNDS;

		if (Log.isNotEmpty(text)) {
			g2.setFont(this.fonts[1]);
	        r = g2.getFontMetrics().getStringBounds( text, g2).getBounds();
	        textX += (int)((imageWidthF - r.width)  / 2f);

	        this.symbolText.draw(g2, mainColor, this.fonts[1], text, textX, textY, r.width, r.height);
		} else {
		  // With no middle text, the first and last parts meet at the horizontal centre.
		  textX += (int)(imageWidthF / 2f);
		}
		
		
		// Must be taken before r is reused for the first part. The fraction starts right after the
		// middle text, while the first part is placed to its left.
		int fracX = textX + r.width;
		int fracY = textY;
		
		text = price.getFirst();
		if (Log.isNotEmpty(text)) {
            g2.setFont(this.fonts[0]);
            r = g2.getFontMetrics().getStringBounds(text, g2).getBounds();
            textX -= r.width;
            textY = (int)(textY - this.fonts[0].getSize() * 1.2f);
            this.sideText.draw(g2, (this.selected && this.quoteModel.isRightSide()) ? this.colorScheme.getForeground(price).darker() : this.colorScheme.getForeground(price), this.fonts[0], text, textX, textY, r.width, r.height);
        }
    
  		// The gap is one space wide, measured in whichever font was last set on g2.
  		fracX += g2.getFontMetrics().stringWidth( " ");
		fracY = (int)(fracY + this.fonts[2].getSize() * .3f);
		
		text = price.getLast();
		if (Log.isNotEmpty(text)) {
			// Falls back to "1/2" when the current Graphics font has no glyph for U+00BD.
			if (PriceValue.HALF_STRING.equalsIgnoreCase(text) && !g2.getFont().canDisplay('\u00BD'))
				text = "1/2";
            g2.setFont(this.fonts[2]);
            r = g2.getFontMetrics().getStringBounds(text, g2).getBounds();
            
            this.fractionText.draw(g2, mainColor, this.fonts[2], text, fracX, fracY, r.width, r.height);
		}

	    // draw change
	    g2.setColor(this.colorScheme.getTextColor());
	    g2.setFont(this.valueFont);
	    text = formatted.getText();
	    r = g2.getFontMetrics().getStringBounds(text, g2).getBounds();
	    textX = originX + (int)((imageWidthF - r.width) / 2f);
	    // For a height of 44 this gives 44 + 10.6 - 14, so the baseline is 40 below originY. For a
	    // height of 100 it gives 110, which the clamp below pulls back to 100.
	    textY = originY + (int)(imageHeight + (imageHeight * .241 - 14f));

	    // ensure baseline in inside bounding box
	    if (textY > (originY + imageHeight))
	        textY = (int)(originY + imageHeight);
	    
	    this.priceText.draw(g2, this.colorScheme.getTextColor(), this.valueFont, text, textX, textY, r.width, r.height);
		
	    g2.setColor(inactiveColor);
	    
		// The indicator starts two spaces after the change text.
		int iconX = textX + g2.getFontMetrics().stringWidth(formatted.getText() + "  ");
		// With an 12pt value font: iconY is textY - 2, iconYMax is 7 above that, arrowhead offset
		// is 2 and stroke width is 0.8.
		int iconY = (int)(textY - (this.valueFont.getSize2D() / 6f));
		int iconYMax = iconY - Math.round(this.valueFont.getSize2D() * 3f / 5f);

		if ((formatted.getIndicator() == Indicator.UP) || (formatted.getIndicator() == Indicator.DOWN)) {
			int offset = Math.round(this.valueFont.getSize2D() / 8f);

			float weight = this.valueFont.getSize2D() / 15f;
			g2.setStroke(new BasicStroke(weight));
			g2.drawLine(iconX, iconY - 1, iconX, iconYMax + 1);
			if (formatted.getIndicator() == Indicator.DOWN) {
				g2.drawLine(iconX - offset, iconY - offset, iconX, iconY);
				g2.drawLine(iconX + offset, iconY - offset, iconX, iconY);

			} else {
				g2.drawLine(iconX - offset, iconYMax + offset, iconX, iconYMax);
				g2.drawLine(iconX + offset, iconYMax + offset, iconX, iconYMax);

			}
			} else {
			// The dot appears only for a real order that has change text.
			if (this.order != AbstractCellInfo.NONE)
				if(Log.isNotEmpty( formatted.getText())) {
					int size = Math.round(this.valueFont.getSize2D() / 3f);

		            g2.fillOval(iconX + 1, iconYMax + 1, size, size);
				}

		}

		if (this.quoteModel.hasPopup( this.order)) {
		  int iconSize = this.popupIcon.getIcon().getIconHeight();
		  iconY = originY + (int)(imageHeight + 1f) - iconSize;
		  this.popupIcon.getIcon().paintIcon( this, g2, originX, iconY);
		  // These bounds are only refreshed when the image is rebuilt. getToolTipText hit-tests
		  // against them.
		  this.iconBounds = new Rectangle(originX, iconY, iconSize, iconSize);
		} else
		  this.iconBounds = null;
		
	} // paintContent()








	/**
	 * Render the focus painter and the translucent background tint of the cell.
	 */
  public void paintHighlight(Graphics g) {
    Rectangle bounds = getBounds();
    bounds.x = 1;
    bounds.y = 0;
    bounds.width -= 2;

    // paint background and border when selected
    Painter painter = this.backgroundPainter;
    // The focus painter replaces the background painter while selected. A painter is used only
    // when the cell is focused or selected.
    if (this.selected)
        painter = this.focusPainter;

    if (hasFocus())
        painter.paintBorder(this, g, (Rectangle) bounds.clone());
    else if (this.selected && !hasFocus())
        painter.paintBorder(this, g, (Rectangle) bounds.clone());

    // background color
    PriceValue price = this.quoteModel.getPrice(this.order);
    Color bgColor = this.colorScheme.getBackground( price);
    Color lastBackground = this.colorScheme.getDefaultBackground();
    boolean hoverOnly = this.hovered && !this.selected;

    // a hovered cell is always tinted, otherwise only a non-default background is painted
    if (!hoverOnly && (bgColor == lastBackground))
        return;

    Rectangle r = (Rectangle) bounds.clone();
    ((Graphics2D)g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.33f));
    // The hover tint is drawn at 33% alpha, using a lightened selection color when highlighting is
    // active, otherwise gray.
    if (hoverOnly) {
        if (isActive()) {
            g.setColor(this.colorScheme.getSelectionColor( this.quoteModel, this.order.isLoaded()).brighter().brighter());
            g.fillRect(r.x, r.y, r.width, r.height);
        } else {
            g.setColor(Color.GRAY);
            g.fillRect(r.x, r.y, r.width, r.height);
        }
        return;
    }

    if (bgColor != lastBackground) {
        g.setColor(bgColor);
    }

    g.fillRect(r.x, r.y, r.width, r.height);
    
  }






	private boolean isActive() {
	  PriceValue price = this.quoteModel.getPrice(this.order);

	  // Highlighting needs the owner setting enabled, a real order and a fractional price.
	  return (this.getOwner().getSettings().isHighlightEnabled() && this.order != AbstractCellInfo.NONE && price.isFractional() );
	}


	/** Override <CODE>getToolTipText</CODE> to return the tooltip on the cell when 
	 *  hovering over the popup icon. */
	@Override
	public String getToolTipText(MouseEvent e) {
		// Returning null shows no tooltip, so the tooltip appears only over the popup icon.
		if ((this.iconBounds == null) || !this.iconBounds.contains(e.getPoint()))
			return null; // return nothing if icon is not present, or mouse is not above icon
		else
			return this.quoteModel.getToolTip(this.order);
	}

	static ColorModel getColorScheme(PriceCell cell) { return cell.colorScheme; }

	static void setColorScheme(PriceCell cell, ColorModel colorScheme) { cell.colorScheme = colorScheme; }

	static boolean isHovered(PriceCell cell) { return cell.hovered; }

	static void setHovered(PriceCell cell, boolean hovered) { cell.hovered = hovered; }

	static void setSelected(PriceCell cell, boolean selected) { cell.selected = selected; }

	static DisplayMode getMode(PriceCell cell) { return cell.mode; }

	static boolean checkActive(PriceCell cell) { return cell.isActive(); }

	static QuoteModel getQuoteModel(PriceCell cell) { return cell.quoteModel; }
}
