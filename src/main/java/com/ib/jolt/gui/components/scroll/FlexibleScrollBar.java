/*
 * A Swing panel that draws a two-thumb range bar over a BoundedRangeModel, mapping the model's
 * value and extent to pixel positions of a start thumb and an end thumb along a horizontal or
 * vertical track. Mouse presses and drags move or resize the thumbs, write the new value and
 * extent back to the model, and notify registered Listener objects. Changes that others make to
 * the model flow back through a change listener that repositions the thumbs. In flexible mode a
 * thumb drag resizes the range and a press elsewhere recentres it; otherwise the bar pages on
 * clicks and drags at a fixed width. Every model write detaches that change listener first, so the
 * bar does not react to its own updates.
 */
package com.ib.jolt.gui.components.scroll;

import com.ib.jolt.util.DontObfuscate;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@DontObfuscate
public final class FlexibleScrollBar extends JPanel{

	private static final int		THUMB_MARGIN = 2;										// thumb pixel widening (2 left & 2 right)
	private static final int		TRACK_PADDING = (THUMB_MARGIN * 2);						// track padding (thumb margin on both ends)
	private static final int		MIN_THUMB_SIZE = (TRACK_PADDING + 2);					// minimal thumb end position (padding + 2 pixels)
	private static final int		UNIT_STEP = 1;

	private final BoundedRangeModel	model;
	/**
	 * One color per ColoredPart, indexed by the enum's ordinal, so the array length follows the
	 * enum.
	 */
	private final Color[]			partColors = new Color[ColoredPart.values().length];
	/**
	 * Model value last written or seen by the bar; checkForValueChange compares against it to skip
	 * model events that leave the value unchanged.
	 */
	private final AtomicInteger		lastValue = new AtomicInteger();
	private final ListenerSet		listeners = new ListenerSet();
	/**
	 * Kept in a field so the same instance can be detached around the bar's own model writes and
	 * attached again.
	 */
	private final ChangeListener	modelListener = new ModelChangeHandler(this);

	private boolean			flexible = true;
	private boolean			vertical;

	private int				trackLength;	   // track width for a horizontal bar and height for a vertical bar
	/**
	 * Anchor for fixed-width moves: each move step shifts the thumb by the distance from here and
	 * then stores the new position.
	 */
	private int				pressPosition;
	/**
	 * Pixel positions along the track of the start and end thumb lines; after any mouse update,
	 * start is at least THUMB_MARGIN and end at most trackLength - THUMB_MARGIN.
	 */
	private int				thumbStart;
	private int				thumbEnd;
	/**
	 * Captured when a drag begins and compared with the final edges on release to tell whether a
	 * resize grew or shrank the range.
	 */
	private int				dragStartThumbStart;
	private int				dragStartThumbEnd;

	/**
	 * Cursor in place before a resize cursor was shown; it is non-null only while the pointer is
	 * over a thumb in flexible mode.
	 */
	private Cursor			savedCursor;
	private boolean			dragging;
	/**
	 * Set when a flexible press recentres the thumb, so the release reports one onSliderMoved
	 * however the drag went.
	 */
	private boolean			pendingMove;
	private boolean			pressed;
	/**
	 * True when the press fell inside the center, clear of both thumbs; such a press never also
	 * selects a thumb, because the two position ranges do not overlap.
	 */
	private boolean			trackClick;
	private Thumb			selectedThumb;

	public boolean isFlexible() {
		return flexible;
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setFlexible(boolean flexible) {

		this.flexible = flexible;
	}

	/**
	 * trackLength keeps the old axis length until the next setBounds call.
	 */
	public void setVertical(boolean vertical) {

		this.vertical = vertical;
	}

	public BoundedRangeModel getModel(){
		return model;
	}

	public FlexibleScrollBar(boolean vertical, BoundedRangeModel model){
		// A null layout manager; the bar paints all its parts itself.
		super(null);

		this.model = model;
		this.vertical = vertical;

		setColor(ColoredPart.BACKGROUND, Color.LIGHT_GRAY);
		setColor(ColoredPart.LEFT, Color.DARK_GRAY);
		setColor(ColoredPart.CENTER, Color.GRAY);
		setColor(ColoredPart.RIGHT, Color.DARK_GRAY);
		setColor(ColoredPart.THUMB, Color.LIGHT_GRAY);
		setColor(ColoredPart.THUMB_LINE, Color.BLACK);

		// The thumb positions are first computed from the model in setBounds, or on a model
		// change.
		this.model.addChangeListener(modelListener);

		addMouseListener(new MousePressHandler(this));
		addMouseMotionListener(new MouseDragHandler(this));
	}

	public void addListener(Listener listener){
		listeners.add(listener);
	}

	public void removeListener(Listener listener){
		listeners.remove(listener);
	}

	public void setColor(ColoredPart part, Color color){
		if(part == null)
			return;

		partColors[part.ordinal()] = color;

		// The stored color is used at the next paint.
		if(!isShowing())
			return;

		repaint();
	}

	public Color getColor(ColoredPart part){
		// A null part reads the background color instead of throwing.
		int paintPart = (part == null) ? ColoredPart.BACKGROUND.ordinal() : part.ordinal();
		return partColors[paintPart];
	}

	protected int getMinimumCenterWidth(){
		return TRACK_PADDING;
	}

	protected void onMousePressed(MouseEvent event){
		if(!isEnabled())
			return;

		pressed = true;
		// The pressed part and the anchor are taken from the current thumb before
		// updateSliderValues may move it.
		updateSelectedParts(event);
		updateSliderValues(event, false);
	}

	protected void onMouseMoved(MouseEvent event){
		if(!isEnabled())
			return;

		updateCursor(event);
	}

	protected void onMouseReleased(){
		if(!isEnabled())
			return;

		if(!pressed)
			return;

		// Exactly one branch below reports. A non-flexible release with no drag reports the page
		// step or click made on press, while a flexible click on a thumb or the center reports
		// nothing.
		pressed = false;

		// A flexible centering press is reported once here, after any drag is ended.
		if(pendingMove){
			if(dragging)
				setDragging(false);

			listeners.onSliderMoved();
			pendingMove = false;
		}
		else if(dragging){
			setDragging(false);

			// A non-flexible drag of the thumb or the center is a fixed-width move.
			if(!flexible)
				listeners.onSliderMoved();
			else if(selectedThumb != Thumb.NONE){
				// A positive change means the dragged edge moved outward and widened the range; a
				// start thumb dragged from 22 to 30 gives 22 - 30 = -8, so DECREASE.
				int thumbChange = ((selectedThumb == Thumb.LEFT)
					? dragStartThumbStart - thumbStart : thumbEnd - dragStartThumbEnd
				);

				Resize resize = ((thumbChange > 0)
					? Resize.INCREASE : thumbChange < 0 ? Resize.DECREASE : Resize.NONE
				);

				listeners.onSliderResized(selectedThumb, resize);
			}
			else if(trackClick)
				listeners.onSliderMoved();
		}
		else if(!flexible)
			listeners.onSliderMoved();

		// Restores the raised look of the center and thumbs now that pressed is false.
		repaint();
	}

	protected void onMouseDragged(MouseEvent event){
		if(!isEnabled())
			return;

		// The first drag event snapshots the edges and marks the model as adjusting before the
		// first update.
		if(!dragging){
			dragStartThumbStart = thumbStart;
			dragStartThumbEnd = thumbEnd;
			setDragging(true);
		}

		updateSliderValues(event, true);
	}

	@Override
	public void setBounds(int x, int y, int width, int height){
		// Set before the thumbs are recomputed, so the model-to-pixel mapping uses the new size.
		trackLength = vertical ? height : width;

		updateThumbPositionFromModel();
		super.setBounds(x, y, width, height);
	}

	@Override
	public void paint(Graphics graphics){
		Dimension size = getSize();

		int width = size.width;
		int height = size.height;

		// Both branches paint the same parts back to front and differ only in which axis carries
		// the track.
		if(vertical){
			// BACKGROUND
			graphics.setColor(getColor(ColoredPart.BACKGROUND));
			graphics.fillRect(0, 0, width, height);

			// LEFT
			graphics.setColor(getColor(ColoredPart.LEFT));
			graphics.fillRect(0, 0, width, (thumbStart - THUMB_MARGIN));

			// CENTER
			graphics.setColor(getColor(ColoredPart.CENTER));
			// The center is raised while the mouse is up and sunken while pressed; it spans the
			// gap between the thumb lines, less THUMB_MARGIN on each side.
			graphics.fill3DRect(0, (thumbStart + THUMB_MARGIN), width, (
				thumbEnd - thumbStart - TRACK_PADDING), !pressed
			);

			// RIGHT
			graphics.setColor(getColor(ColoredPart.RIGHT));
			graphics.fillRect(0, (thumbEnd + THUMB_MARGIN), width, (trackLength - thumbEnd - THUMB_MARGIN));

			// LEFT THUMB
			graphics.setColor(getColor(ColoredPart.THUMB));
			// Each thumb is THUMB_MARGIN * 2 + 1 = 5 pixels, centred on its line, and it sinks
			// only while it is the pressed thumb.
			graphics.fill3DRect(0, (thumbStart - THUMB_MARGIN), width, (THUMB_MARGIN * 2 + 1),
				!pressed || selectedThumb != Thumb.LEFT
			);

			// RIGHT THUMB
			graphics.fill3DRect(0, (thumbEnd - THUMB_MARGIN), width, (THUMB_MARGIN * 2 + 1),
				!pressed || selectedThumb != Thumb.RIGHT
			);

			// THUMB LINE
			graphics.setColor(getColor(ColoredPart.THUMB_LINE));
			// The lines are inset by one pixel at both ends.
			graphics.drawLine(1, thumbStart, width - 1, thumbStart);
			graphics.drawLine(1, thumbEnd, width - 1, thumbEnd);

			return;
		}

		// BACKGROUND
		graphics.setColor(getColor(ColoredPart.BACKGROUND));
		graphics.fillRect(0, 0, width, height);

		// LEFT
		graphics.setColor(getColor(ColoredPart.LEFT));
		graphics.fillRect(0, 0, thumbStart - THUMB_MARGIN, height);

		// CENTER
		graphics.setColor(getColor(ColoredPart.CENTER));
		graphics.fill3DRect(thumbStart + THUMB_MARGIN, 0, thumbEnd - thumbStart - TRACK_PADDING, height, !pressed);

		// RIGHT
		graphics.setColor(getColor(ColoredPart.RIGHT));
		graphics.fillRect(thumbEnd + THUMB_MARGIN, 0, trackLength - thumbEnd - THUMB_MARGIN, height);

		// LEFT THUMB
		graphics.setColor(getColor(ColoredPart.THUMB));
		graphics.fill3DRect(thumbStart - THUMB_MARGIN, 0, THUMB_MARGIN * 2 + 1, height,
			!pressed || selectedThumb != Thumb.LEFT
		);

		// RIGHT THUMB
		graphics.fill3DRect(thumbEnd - THUMB_MARGIN, 0, THUMB_MARGIN * 2 + 1, height,
			!pressed || selectedThumb != Thumb.RIGHT
		);

		// THUMB LINE
		graphics.setColor(getColor(ColoredPart.THUMB_LINE));
		graphics.drawLine(thumbStart, 1, thumbStart, height - 1);
		graphics.drawLine(thumbEnd, 1, thumbEnd, height - 1);
	}

	/**
	 * The mode and the press choose the path. It is a fixed-width move for a non-flexible press on
	 * a thumb or the center, or any flexible center press. A flexible press off the thumbs and
	 * center recentres, another non-flexible press pages once, and a flexible thumb drag resizes.
	 * Returns false when nothing moved; otherwise the clamped positions are written to the model.
	 */
	private boolean updateSliderValues(int position, boolean dragging){
		int newThumbStart = thumbStart;
		int newThumbEnd = thumbEnd;
		int maxPosition = trackLength - THUMB_MARGIN;
		int thumbWidth = thumbEnd - thumbStart;
		boolean thumbSelected = selectedThumb != Thumb.NONE;
		boolean move = flexible ? !thumbSelected : (trackClick || thumbSelected);
		if(move){
			int delta;
			if(flexible && !trackClick){
				// center the thumb on the pressed position
				delta = position - (thumbEnd + thumbStart) / 2;
				pendingMove = true;
			}
			else
				delta = position - pressPosition;

			if(delta == 0)
				return false;

			// No move toward an end the thumb already touches.
			if(delta < 0 && thumbStart <= THUMB_MARGIN)
				return false;

			if(delta > 0 && thumbEnd >= maxPosition)
				return false;

			// The next drag step measures from here.
			pressPosition = position;
			newThumbStart = thumbStart + delta;
			newThumbEnd = newThumbStart + thumbWidth;
		}
		else if(!flexible){
			// page step towards the pressed position
			if(!dragging){
				// Steps by one thumb width: a press before a thumb at 22..52 gives -8..22, which
				// the clamp below turns into 2..32.
				if(position < thumbStart){
					newThumbStart -= thumbWidth;
					newThumbEnd -= thumbWidth;
				}
				else{
					newThumbStart += thumbWidth;
					newThumbEnd = newThumbEnd + thumbWidth;
				}
			}
		}
		else if(dragging){
			if(selectedThumb == Thumb.LEFT){
				// A start moved to within getMinimumCenterWidth of the end, or past it, is
				// ignored, which keeps the center at least that wide.
				if(position > newThumbStart && position >= newThumbEnd - getMinimumCenterWidth())
					return false;

				newThumbStart = position;
				if(newThumbStart > maxPosition - TRACK_PADDING)
					newThumbStart = maxPosition - TRACK_PADDING;
			}
			else{
				// Mirrors the start-thumb rule for the end thumb.
				if(position < newThumbEnd && position <= newThumbStart + getMinimumCenterWidth())
					return false;

				newThumbEnd = position;
				if(newThumbEnd < MIN_THUMB_SIZE)
					newThumbEnd = MIN_THUMB_SIZE;
			}

			// the thumb was resized, so its width is not kept while clamping
			thumbWidth = -1;
		}

		// A moved thumb keeps its width by sliding back inside the track, while a resized thumb
		// only has its dragged edge cut. On a track of 104, a thumb at 22..52 moved by 60 reaches
		// 112, so its end becomes 102 and its start 72.
		if(newThumbStart < THUMB_MARGIN){
			newThumbStart = THUMB_MARGIN;
			newThumbEnd = (thumbWidth < 0) ? newThumbEnd : (newThumbStart + thumbWidth);
		}

		if(newThumbEnd > maxPosition){
			newThumbEnd = maxPosition;
			newThumbStart = (thumbWidth < 0) ? newThumbStart : (newThumbEnd - thumbWidth);
		}

		thumbStart = newThumbStart;
		thumbEnd = newThumbEnd;

		updateModelValues();
		return true;
	}

	private void updateModelValues(){

		// The value comes from the start line less its margin, so a start at THUMB_MARGIN maps to
		// 0.
		int screenThumbStart = thumbStart - THUMB_MARGIN;
		int oldModelValue = screenToModel(screenThumbStart);

		int newModelExtent;
		// Only a flexible thumb drag changes the extent; every other update keeps the model's
		// extent and moves its value.
		if(flexible && !trackClick && selectedThumb != Thumb.NONE){
			int length = thumbEnd - thumbStart;
			newModelExtent = screenToModel(length);
		}
		else
			newModelExtent = model.getExtent();

		// lastValue is set before the write, so checkForValueChange does not report this value
		// again later.
		model.removeChangeListener(modelListener);
		lastValue.set(oldModelValue);
		// The adjusting flag follows the bar's dragging field.
		model.setRangeProperties(
			oldModelValue, newModelExtent, model.getMinimum(), model.getMaximum(), dragging
		);

		model.addChangeListener(modelListener);
		repaint();
	}

	private void updateThumbPositionFromModel(){
		// With trackLength 104 (screen length 100), maximum 1000, value 200 and extent 300,
		// thumbStart is 20 + 2 = 22 and thumbEnd is 30 + 22 = 52.
		thumbStart = modelToScreen(model.getValue()) + THUMB_MARGIN;
		thumbEnd = modelToScreen(model.getExtent()) + thumbStart;
	}

	private double getScreenLength(){
		// The usable length is the track less one THUMB_MARGIN at each end.
		return (trackLength - TRACK_PADDING);
	}

	private void updateSelectedParts(MouseEvent event){
		pressPosition = getMousePosition(event);

		// a press inside the center part, away from both thumbs
		trackClick = (model.getExtent() > 1)
			&& (pressPosition > thumbStart + THUMB_MARGIN + 1)
			&& (pressPosition < thumbEnd - THUMB_MARGIN - 1);

		selectedThumb = getThumb(pressPosition);
	}

	private void updateSliderValues(MouseEvent event, boolean dragging){
		int position = getMousePosition(event);
		// Listeners hear onValueChanged(true) for each mouse update that moved the thumbs.
		if(updateSliderValues(position, dragging))
			listeners.onValueChanged(true);
	}

	private void setDragging(boolean dragging){

		this.dragging = dragging;

		// Toggling the adjusting flag uses the same detach pattern as updateModelValues.
		model.removeChangeListener(modelListener);
		model.setValueIsAdjusting(this.dragging);
		model.addChangeListener(modelListener);
	}

	private void checkForValueChange(){
		int value = model.getValue();
		// getAndSet records the new value in the same step as the comparison.
		if(lastValue.getAndSet(value) == value)
			return;

		listeners.onValueChanged(model.getValueIsAdjusting());
	}

	private int screenToModel(int screenPosition){
		// Scales against the maximum only; with a screen length of 100 and a maximum of 1000,
		// pixel 20 maps to 200.
		return round(screenPosition / getScreenLength() * model.getMaximum());
	}

	private int modelToScreen(int modelPosition){
		return round(modelPosition * getScreenLength() / model.getMaximum());
	}

	private int getMousePosition(MouseEvent event){
		int position = vertical ? event.getY() : event.getX();
		return position;
	}

	/**
	 * A position within THUMB_MARGIN of a thumb line selects it; where the two ranges overlap, the
	 * start thumb wins.
	 */
	private Thumb getThumb(int position){
		boolean selectLeft = (position >= thumbStart - THUMB_MARGIN)
				&& (position <= thumbStart + THUMB_MARGIN);

		if(selectLeft)
			return Thumb.LEFT;

		boolean selectRight = (position >= thumbEnd - THUMB_MARGIN)
				&& (position <= thumbEnd + THUMB_MARGIN);

		if(selectRight)
			return Thumb.RIGHT;

		return Thumb.NONE;
	}

	private void updateCursor(MouseEvent event){
		int position = getMousePosition(event);
		Thumb thumb = getThumb(position);
		// Resize cursors show only in flexible mode, where dragging a thumb resizes the range.
		if(flexible && thumb != Thumb.NONE){
			// The original cursor is saved only once, so it can be restored however long the
			// pointer stays on the thumbs.
			if(savedCursor == null){
				savedCursor = getCursor();
				int cursorType = Cursor.DEFAULT_CURSOR;
				switch(thumb){
					case LEFT:
						cursorType = vertical ? Cursor.N_RESIZE_CURSOR : Cursor.W_RESIZE_CURSOR;
						break;
					case RIGHT:
						cursorType = vertical ? Cursor.S_RESIZE_CURSOR : Cursor.E_RESIZE_CURSOR;
						break;
					default:
						break;
				}

				setCursor(Cursor.getPredefinedCursor(cursorType));
			}

			return;
		}

		if(savedCursor != null){
			setCursor(savedCursor);
			savedCursor = null;
		}
	}

	private static int round(double value){
		// Math.round rounds halves up before the cast to int.
		return (int)Math.round(value);
	}

	/** The parts of the bar that have their own color. */
	public enum ColoredPart { BACKGROUND, LEFT, CENTER, RIGHT, THUMB, THUMB_LINE }

	/** The thumb a press grabbed, if any. */
	public enum Thumb { NONE, LEFT, RIGHT }

	/** How a thumb drag changed the visible range. */
	public enum Resize { NONE, INCREASE, DECREASE }

	/** Told of what the user does with the bar. */
	public interface Listener {
		/** @param delayedUpdate true while the value is still being adjusted */
		void onValueChanged(boolean delayedUpdate);

		/**
		 * Called on release after a flexible thumb drag, with the dragged thumb and whether the
		 * range grew or shrank.
		 */
		void onSliderResized(Thumb slider, Resize event);

		/**
		 * Called at most once per release, after a move, a recentre, a page step or a non-flexible
		 * click.
		 */
		void onSliderMoved();
	}

	/** Follows changes that others make to the model. */
	private static final class ModelChangeHandler implements ChangeListener {
		private final FlexibleScrollBar bar;

		ModelChangeHandler(FlexibleScrollBar bar){
			this.bar = bar;
		}

		@Override
		public void stateChanged(ChangeEvent event){
			// The thumbs follow the model first, then listeners hear of any value change, then the
			// bar repaints.
			bar.updateThumbPositionFromModel();
			bar.checkForValueChange();
			bar.repaint();
		}
	}

	private static final class MousePressHandler extends MouseAdapter {
		private final FlexibleScrollBar bar;

		MousePressHandler(FlexibleScrollBar bar){
			this.bar = bar;
		}

		@Override
		public void mousePressed(MouseEvent event){
			bar.onMousePressed(event);
		}

		@Override
		public void mouseReleased(MouseEvent event){
			// The release needs no event, since the press already recorded its position.
			bar.onMouseReleased();
		}
	}

	private static final class MouseDragHandler extends MouseMotionAdapter {
		private final FlexibleScrollBar bar;

		MouseDragHandler(FlexibleScrollBar bar){
			this.bar = bar;
		}

		@Override
		public void mouseDragged(MouseEvent event){
			bar.onMouseDragged(event);
		}

		@Override
		public void mouseMoved(MouseEvent event){
			bar.onMouseMoved(event);
		}
	}
}
