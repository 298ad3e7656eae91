/*
 * Shows a selectable list anchored to a component. A SelectionHandler receives the chosen value,
 * or null on cancel, and the overlay then detaches. While attached, a toolkit-wide event listener
 * closes the list on outside clicks or focus loss, and the navigation key listener sits on the
 * anchor and on matching focused components. Size and position come entirely from the
 * OverlayPositioner.
 */
package veldaren.overlay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import veldaren.plaf.ListStyler;

public class ListOverlay<T> extends AnchoredOverlay
{
	private final JList<T> list;
	private final SelectionHandler<T> handler;
	private final OverlayPositioner positioner;
	private final ContentFilter filter;
	/**
	 * This is the component the user left with an arrow key; the focus policy returns to it when
	 * tabbing out of the list, and detach clears it.
	 */
	private Component lastComponent=null;
	
	private final KeyListener keyListener;
	private final AWTEventListener eventListener;
	
	/**
	 * It is exposed so OverlayEventListener can move it between components as they gain and lose
	 * focus.
	 */
	public KeyListener getKeyListener(){return this.keyListener;}
	
	protected JList<T> getList(){return this.list;}
	protected Component getLastComponent(){return this.lastComponent;}
	protected Component setLastComponent(Component component){return this.lastComponent=component;}
	
	protected KeyListener createNavigationKeyListener(){return new ArrowNavigationKeyListener(this);}
	protected KeyListener createCancelKeyListener(){return new CommitCancelKeyListener(this);}
	
	protected MouseListener createMouseListener(){return new ItemClickListener(this);}
	protected MouseMotionListener createMouseMotionListener(){return new HoverSelectionListener(this);}
	protected FocusTraversalPolicy createFocusPolicy(){return new OverlayFocusPolicy(this);}
	
	protected AWTEventListener createEventListener(){return new OverlayEventListener(this);}
	/**
	 * The mask covers only mouse and focus events, which are the two kinds OverlayEventListener
	 * handles.
	 */
	protected long getEventMask(){return java.awt.AWTEvent.MOUSE_EVENT_MASK | java.awt.AWTEvent.FOCUS_EVENT_MASK;}
	
	public ListOverlay(SelectionHandler<T> handler, OverlayPositioner positioner, ContentFilter filter){
		// 150 is the layer offset above the anchor's layer.
		super(150);
		
		this.handler=handler;
		this.positioner=positioner;
		this.filter=filter;
		this.keyListener=createNavigationKeyListener();
		this.eventListener=createEventListener();
		
		setLayout(new BorderLayout());
		this.list=createList();
		add(this.list,BorderLayout.CENTER);
		
		// Escape works both on the anchor, through the navigation listener, and on the list, but
		// Enter commits only from the list.
		list.addKeyListener(this.createCancelKeyListener());
		list.addMouseListener(this.createMouseListener());
		list.addMouseMotionListener(this.createMouseMotionListener());
		setFocusTraversalPolicy(createFocusPolicy());
		// This makes traversal inside the overlay use OverlayFocusPolicy rather than an ancestor's
		// policy.
		setFocusTraversalPolicyProvider(true);
		
	}
	
	@Override
	protected void addAnchorListeners(){
		super.addAnchorListeners();
			// The toolkit-wide listener exists only while an anchor is attached and is removed in
			// removeAnchorListeners.
			Toolkit.getDefaultToolkit().addAWTEventListener(eventListener,getEventMask());
			this.getAnchor().addKeyListener(keyListener);
			
			Component fo=FocusManager.getCurrentManager().getFocusOwner();
			// The anchor already has the listener, so the focus owner gets it only when it differs
			// from the anchor and passes isWithinOverlay.
			if(fo==this.getAnchor() || !isWithinOverlay(fo)){return;}
			fo.addKeyListener(keyListener);
	}
	
	@Override
	protected void removeAnchorListeners(){
		super.removeAnchorListeners();
			this.getAnchor().removeKeyListener(keyListener);
			Toolkit.getDefaultToolkit().removeAWTEventListener(eventListener);
			
			Component fo=FocusManager.getCurrentManager().getFocusOwner();
			if(!isWithinOverlay(fo)){return;}
			fo.removeKeyListener(keyListener);
	}
	
	/**
	 * This returns true only when the filter accepts the component and it is the anchor or one of
	 * its descendants.
	 */
	protected boolean isWithinOverlay(Object component){
		if(!filter.accept((Component) component)){return false;}
		return SwingUtilities.isDescendingFrom((JComponent) component, this.getAnchor());
	}
	
	@Override
	public void updateSize(Dimension dim) {
		positioner.position(this.getAnchor(), this);
	}
	
	protected JList<T> createList(){
		JList<T> list=new JList<T>();
		list.setCellRenderer(new OverlayCellRenderer());
		ListStyler.apply(list);
		list.setBorder(BorderFactory.createLineBorder(Color.BLACK,1));
		return list;
	}
	
	public void setItems(T[] items){
		// Each call installs a new model, and updateLayout lets the positioner resize for the new
		// content.
		list.setModel(new ItemListModel(this, items));
		this.updateLayout();
	}
	
	public void commitSelection(){
		// With nothing selected, the handler receives null, just as it does on cancel.
		handler.onSelection(list.getSelectedValue());
		this.detach();
	}
	
	public void cancel(){
		handler.onSelection(null);
		this.detach();
	}
	
	@Override
	public void detach(){
		super.detach();
		// This is cleared so the focus policy never returns to a component from an earlier
		// attachment.
		lastComponent=null;
	}
	
	public void selectIndex(int index){
		// Focus moves to the list even for an index outside 0 to size-1, which is only ignored for
		// selection.
		list.requestFocus();
		if(index<= -1 || (index >= list.getModel().getSize())){return;}
		list.setSelectedIndex(index);
	}
	
	public ISingleSelectionProcessor.ContentType getContentType(){
		return handler.getContentType();
	}
	
}
