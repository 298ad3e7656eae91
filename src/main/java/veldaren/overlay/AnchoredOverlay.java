/*
 * Floats a component in the root pane's layered pane above an anchor component and keeps it
 * following the anchor's position and size. attach registers three listener objects on the anchor
 * and adds the overlay at the anchor's resolved layer plus layerOffset, and detach undoes both.
 * updateLayout first lets the subclass size itself through updateSize, then places the overlay at
 * the anchor's origin plus offset, converted into the parent's coordinates. The protected on*
 * handlers react to anchor moves, resizes, showing, hiding and window changes.
 */
package veldaren.overlay;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import twslaunch.veldaren.LayerResolver;

public abstract class AnchoredOverlay extends JComponent
{
	/**
	 * The three listeners are built once, so the same instances that were added to one anchor can
	 * be removed from it on detach.
	 */
	private final ComponentListener componentListener;
	private final HierarchyListener hierarchyListener;
	private final HierarchyBoundsListener hierarchyBoundsListener;
	private Component anchor=null;
	/**
	 * The offset is in anchor coordinates, and null is treated as (0,0), the anchor's top-left
	 * corner.
	 */
	private Point offset=null;
	/**
	 * This is added to the anchor's layer to stack the overlay above it; for example, anchor layer
	 * 100 plus offset 150 gives layer 250.
	 */
	private final int layerOffset;
	
	public final Component getAnchor(){return this.anchor;}
	public final Point getOffset(){return this.offset;}
	public final void setOffset(Point offset){this.offset=offset;}
	
	/**
	 * Subclasses size themselves here; it runs with the anchor's current size just before the
	 * location is set.
	 */
	public abstract void updateSize(Dimension dimension);
	
	protected AnchoredOverlay(int layerOffset){
		this.componentListener=new AnchorComponentListener(this);
		this.hierarchyListener=new AnchorHierarchyListener(this);
		this.hierarchyBoundsListener=new AnchorHierarchyBoundsListener(this);
		this.anchor=null;
		this.offset=null;
		this.layerOffset=layerOffset;
	}
	
	/**
	 * Attaching the current anchor again does nothing, and passing null only detaches. If the
	 * anchor has no root pane yet, the listeners stay registered but the overlay is not added
	 * until onAnchorShown finds one.
	 */
	public void attach(Component component){
		if(anchor==component){return;}
		detach();
		if(component==null){return;}
		anchor=component;
		addAnchorListeners();
		JRootPane rootPane=SwingUtilities.getRootPane(component);
		if(rootPane==null){return;}
		int layer=LayerResolver.getLayer(component);
		rootPane.getLayeredPane().add(this, new Integer(layer+layerOffset));
		rootPane.revalidate();
		updateLayout();
	}
	
	/**
	 * The anchor listeners are removed before the anchor is cleared, because removeAnchorListeners
	 * reads it. The covered area is repainted before removal so no stale pixels remain, and with
	 * no anchor and no parent the call does nothing.
	 */
	public void detach(){
		if(anchor!=null){
			removeAnchorListeners();
			anchor=null;
		}
		if(getParent()==null){return;}
		Rectangle bounds=this.getBounds();
		getParent().repaint(bounds.x, bounds.y, bounds.width, bounds.height);
		getParent().remove(this);
	}
	
	protected void addAnchorListeners(){
		anchor.addComponentListener(componentListener);
		anchor.addHierarchyListener(hierarchyListener);
		anchor.addHierarchyBoundsListener(hierarchyBoundsListener);
	}
	protected void removeAnchorListeners(){
		anchor.removeComponentListener(componentListener);
		anchor.removeHierarchyListener(hierarchyListener);
		anchor.removeHierarchyBoundsListener(hierarchyBoundsListener);
	}
	
	public void updateLayout(){
		if(anchor==null){return;}
		// The overlay has no window when the anchor had no root pane at attach or after
		// onAnchorHidden removed it, so layout waits until it is shown again.
		if(SwingUtilities.getWindowAncestor(this)==null){return;}
		updateSize(anchor.getSize());
		updateLocation();
		repaint();
	}
	
	/**
	 * This maps the offset from the anchor's space into the parent's space, so the overlay sits at
	 * anchor position plus offset. Callers check for a null anchor first.
	 */
	protected final void updateLocation(){
		Component base=anchor;
		Point pt=(offset!=null ? offset : new Point(0,0));
		Point p=SwingUtilities.convertPoint(base, pt, getParent());
		setLocation(p);
	}
	
	/**
	 * Nothing moves while the anchor is outside any root pane or the overlay is outside any
	 * window.
	 */
	protected void onAnchorMoved(ComponentEvent e){
		if(anchor==null){return;}
		if(SwingUtilities.getRootPane(anchor)==null){return;}
		if(SwingUtilities.getWindowAncestor(this)==null){return;}
		updateLocation();
		repaint();
	}
	/**
	 * Only the size is refreshed here, and the location is left as it was.
	 */
	protected void onAnchorResized(ComponentEvent e){
		if(anchor==null){return;}
		updateSize(anchor.getSize());
	}
	
	/**
	 * This re-adds the overlay to the layered pane after onAnchorHidden removed it, while the
	 * anchor and listeners stayed in place.
	 */
	protected void onAnchorShown(ComponentEvent e){
		JRootPane rootPane=SwingUtilities.getRootPane(anchor);
		if(rootPane==null){return;}
		int layer=LayerResolver.getLayer(anchor);
		rootPane.getLayeredPane().add(this, new Integer(layer+layerOffset));
		updateLayout();
	}
	
	/**
	 * The parent is removed but the anchor and its listeners are kept, so showing the anchor again
	 * brings the overlay back.
	 */
	protected void onAnchorHidden(ComponentEvent e){
		if(getParent()==null){return;}
		Rectangle bounds=this.getBounds();
		getParent().repaint(bounds.x, bounds.y, bounds.width, bounds.height);
		getParent().remove(this);
	}
	
	/**
	 * Handlers ignore the event argument, so null is passed.
	 */
	protected void onHierarchyChanged(HierarchyEvent e){
		onAnchorMoved(null);
	}
	protected void onAnchorBoundsChanged(HierarchyEvent e){
		onAnchorResized(null);
	}
	
	protected void onWindowChanged(HierarchyEvent e){
		if(anchor==null){return;}
		Window anchorWindow=SwingUtilities.getWindowAncestor(anchor);
		Window overlayWindow=SwingUtilities.getWindowAncestor(this);
		if(anchorWindow==null && overlayWindow==null){return;}
		if(anchorWindow==overlayWindow){
			this.updateLayout();
			return;
		}
		// anchor moved to another window: re-attach to move the overlay along
		Component component=anchor;
		// detach clears the anchor, which is why it was saved in a local first.
		this.detach();
		this.attach(component);
	}
	
	


}
