/*
 * Renders, edits and explains one option exercise instruction per position row. Each method first
 * checks that the row is an OptionExerciseDataRow and that its order is an OptionExerciseHandler,
 * and otherwise keeps the superclass behaviour. configure looks up a shared
 * OptionExerciseInstructionHolder. getValue and getToolTipText load it with the row's quantity and
 * handler before reading from it, so configure must run before any of them. Editing goes from
 * createCellEditor to prepareEditor, which loads the order, and then to setValue, which commits
 * the edited instruction back to the order.
 */
package jcolumn.exercise;

import feature.font.FontMetricsUtil;
import feature.font.FontType;
import feature.optionexercise.data.OptionExerciseMode;
import feature.optionexercise.data.OptionExerciseDataRow;
import feature.optionexercise.data.OptionExerciseTable;
import feature.optionexercise.instruction.OptionExerciseHandler;
import feature.optionexercise.instruction.OptionExerciseInstruction;

import norrivio.attribs.exercise.OptionExerciseInstructionHolder;
import norrivio.attribs.exercise.OptionExerciseSuggestion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.CustomTable;
import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;

import jcolumn.AttributeColumn;
import jcolumn.Layout;
import jcolumn.ColumnDefaults;
import jcolumn.composite.ControlKey;

import jfix.FixOptionExercise;
import jfix.FixOrderState;
import jfix.OrderStatus;

import jtable.basic.MiscCellEditor;
import jtable.basic.BranchFlags;
import jtable.basic.TextRenderer;

import veldaren.plaf.PlafColors;

import jutils.Colors;
import jutils.Log;

import qmor.ArrowPainter;

import trader.common.IconCatalog;
import trader.common.tag.Tag;
import trader.common.tag.Tags;

import twslaunch.jutils.CollectionHelper;

/**
 * Column for entering an option exercise instruction per row. The row must be an
 * OptionExerciseDataRow whose order is an OptionExerciseHandler, otherwise most methods fall back to
 * plain behaviour.
 */
public class OptionExerciseInstructionEntryColumn extends AttributeColumn{
	public static final ControlKey TYPE_KEY = new InstructionEntryFlags();
			
	/**
	 * Created in createCellEditor; prepareEditor and setValue dereference it, so the editor must
	 * exist before either is called.
	 */
	private transient feature.optionexercise.columns.InstructionCellEditor cellEditor;
	/**
	 * Null until configure runs. getValue and getToolTipText overwrite its quantity and handler
	 * for each row, so its state reflects the last row it was loaded for.
	 */
	private transient OptionExerciseInstructionHolder holder;
	
	 /**
	  * Unchecked cast of the column's attribute; setValue uses it to read back the instruction
	  * stored on the order after a commit.
	  */
	 private norrivio.Attribute<OptionExerciseInstruction> getInstructionAttribute(){
   	  return (norrivio.Attribute<OptionExerciseInstruction>)getAttribute();
     }
	
	public OptionExerciseInstructionEntryColumn() {
		super( OptionExerciseInstructionHolder.INSTRUCTION,ColumnDefaults.OPTION_EXERCISE_INSTRUCTION);
		setWidth(85);
		setBackground(Color.WHITE);
	}
	
	@Override
	public void configure(ClientApp app, Layout layout,int width)
	{
		super.configure(app,layout,width);
		holder=(OptionExerciseInstructionHolder)feature.details.common.AttributeRegistry.lookup(OptionExerciseInstructionHolder.INSTRUCTION);
	}
	
	@Override
	public TableCellRenderer getTableCellRenderer(BranchFlags table){
		// One lazily created renderer serves every cell, which is why prepareRenderer resets its
		// flags and icon for each cell.
		if(cellRenderer==null){
			cellRenderer=new CellRenderer();
		}
		return cellRenderer;
	}
	
	private transient CellRenderer cellRenderer;
	/**
	 * Icon text renderer that can also paint a button-like overlay with a drop-down arrow over the
	 * cell when editorLikeView is set.
	 */
	private static class CellRenderer extends TextRenderer.IconRenderer{
		private boolean m_editorLikeView;
		private boolean m_mouseOverColumn;
		
		public void editorLikeView(boolean val){
			m_editorLikeView=val;
		}
		
		public void mouseOverColumn(boolean val){
			m_mouseOverColumn=val;
		}
		
		@Override
		public void paint(Graphics g){
			super.paint(g);
			Color gradientFrom = PlafColors.getColor("MosaicUIColors.oeButtonGradientFrom");
			Color gradientTo = PlafColors.getColor("MosaicUIColors.oeButtonGradientTo");
			if(m_editorLikeView && gradientFrom!=null && gradientTo!=null){
				final Graphics2D g2d = (Graphics2D) g;
				final Rectangle clip=g.getClipBounds();
				final Rectangle bounds = getBounds();
			
				// getBounds is in the parent's coordinates, so x and y are zeroed to paint in the
				// renderer's own space and then inset by one pixel per side; an 85x20 cell becomes
				// x=1, y=1, width 83, height 18.
				bounds.y=0;
				bounds.x=0;
				
				bounds.y++;
	            bounds.height -= 2;
				      
	            bounds.x++;
	            bounds.width -= 2;	            
	      
	            Color c=g2d.getColor();
	            
	            // Under the mouse the fill is solid dark gray; otherwise it is a gradient from the
	            // top edge to the bottom edge.
	            if(m_mouseOverColumn){
	            	g2d.setColor(Color.DARK_GRAY);
	            }else{
		            // Both gradient points share the same x, half of the narrower of clip and
		            // bounds width, so the colour changes only vertically.
		            GradientPaint p = new GradientPaint(Math.min(clip.width,bounds.width)/2, bounds
		                    .y, gradientFrom, Math.min(clip.width,bounds.width)/2, bounds.y + bounds.height,
		                    gradientTo);
		            
		            g2d.setPaintMode();
		            g2d.setPaint(p);
	            }
	            // Width in font-scaled pixels left unfilled at the right of the fill.
	            int metric=FontMetricsUtil.scale(8, FontType.ORDER_ENTRY.font());
	            
	            g2d.fillRect(0,bounds.y+2,0+bounds.width-metric,bounds.y+bounds.height-3);
	            
	            
	            // The arrow is a square one pixel shorter than the inset height; for height 18 it
	            // is 17 wide, drawn at x = 1+83-17 = 67 and y = 2.
	            int triangleDimensition=bounds.height-1;
	            ArrowPainter.paintArrowButton(g2d, Color.WHITE,bounds.x+bounds.width-triangleDimensition,
						 bounds.y+1,triangleDimensition,triangleDimensition, Color.BLACK,
												Color.LIGHT_GRAY,null);
	            
	            // Restore the color.
	            g2d.setColor(c);
	        } 	
		}
	}

	@Override
	protected void prepareRenderer(Component renderer,boolean isSelected, Position p, Object value){
		super.prepareRenderer(renderer,isSelected,p,value);
		OpenOrder order =getOrder(p);
		// The shared renderer still carries the previous cell's flags and icon, so both are
		// cleared before anything is decided.
		if(renderer instanceof CellRenderer){
			CellRenderer cellRenderrer=(CellRenderer)renderer;
			cellRenderrer.editorLikeView(false);
			cellRenderrer.mouseOverColumn(false);
			cellRenderrer.setIcon(null);
		}
		if(!(renderer instanceof JLabel)){
			return;
		}
		
		JLabel label=(JLabel)renderer;
		label.setIcon(null);
		// Rows outside the exercise model keep the superclass rendering.
		if(!(order instanceof OptionExerciseHandler) || !(p instanceof OptionExerciseDataRow)){
			return;
		}
		OptionExerciseHandler exOrder=(OptionExerciseHandler)order;
    	// Locked, pending or closed rows get no prompt, icon or button look.
    	if(OptionExerciseHandler.isLocked(exOrder) || exOrder.isExercisePending() || exOrder.isClosed()){
    		return;
    	}
    	OptionExerciseInstruction baseInstruction;
    	OptionExerciseMode mode=exOrder.getExerciseMode();
    	// For early notification with a dividend-exercise suggestion, an empty entered instruction
    	// shows the button look on the column's own renderer. Any other label shows a highlighted
    	// prompt, but only when an instruction is required.
    	if(mode==OptionExerciseMode.EARLY_NOTIFY){
    		baseInstruction=exOrder.getAttributes().get(
    				OptionExerciseSuggestion.SUGGESTION,OptionExerciseInstruction.NONE);
    		if(baseInstruction==OptionExerciseInstruction.EXERCISE_DIVIDENDS){
    			baseInstruction=holder.getInstruction();
    			boolean appendShortMarker=(baseInstruction==OptionExerciseInstruction.NONE);
    			if(appendShortMarker){
    				if(renderer instanceof CellRenderer){
        				CellRenderer cellRenderrer=(CellRenderer)renderer;
        				cellRenderrer.editorLikeView(true);
        				cellRenderrer.mouseOverColumn(isMouseOver());
        				return;
        			}
    				if(!OptionExerciseInstructionHolder.INSTRUCTION.isRequired(exOrder)){
    					return;
    				}
    				label.setText(Tags.DIVIDEND_INSTRUCTION_PROMPT.text());
    				renderer.setForeground(Colors.HIGHLIGHT);
    				return;
    			}
    		}else{
    			// Outside the dividend-suggestion case, the instruction read from the holder
    			// decides the icon and the prompt below.
    			baseInstruction=holder.getInstruction();
    		}
    	}else{
    		baseInstruction=holder.getInstruction();
    	}
    	
    	// An icon is considered only when the label shows text and an instruction exists; the
    	// suggestion is passed first and the holder's instruction second.
    	if(Log.isNotEmpty(label.getText()) && baseInstruction!=OptionExerciseInstruction.NONE){
    		applyInstructionIcon(exOrder.getAttributes()
    			.get(OptionExerciseSuggestion.SUGGESTION,OptionExerciseInstruction.NONE),
    				baseInstruction,label);
    	}
    	// A required but missing instruction replaces the text with a warning-coloured prompt.
    	if(baseInstruction==OptionExerciseInstruction.NONE && 
    			OptionExerciseInstructionHolder.INSTRUCTION.isRequired(exOrder)){
    		label.setText(Tags.INSTRUCTION_PROMPT.text());
    		renderer.setForeground(Colors.WARNING);
    	}
	}
	
	// Marks the label with an icon for the listed suggestion/instruction pairs
	private void applyInstructionIcon(OptionExerciseInstruction baseInstruction, 
			OptionExerciseInstruction instruction,JLabel label){
		switch(baseInstruction){
			case DO_NOTHING:
				if(instruction==OptionExerciseInstruction.LAPSE ||
						instruction==OptionExerciseInstruction.DO_NOTHING){
					label.setIcon(IconCatalog.INSTRUCTION_MARKER.getIcon());
				}
			break;
			case EXERCISE:
				if(instruction==OptionExerciseInstruction.EXERCISE ||
						instruction==OptionExerciseInstruction.DO_NOTHING ||
						instruction==OptionExerciseInstruction.EXERCISE_DIVIDENDS ||
						instruction==OptionExerciseInstruction.EXERCISE_PARTIAL ||
						instruction==OptionExerciseInstruction.LAPSE_PARTIAL ||
						instruction==OptionExerciseInstruction.HOLD_PARTIAL){
					label.setIcon(IconCatalog.INSTRUCTION_MARKER.getIcon());
				}
			break;
		}	
	}
	
	@Override
	@SuppressWarnings("synthetic-access")
	public Object getValue(Position p){
		Object v=super.getValue(p);
		if(v!=null){
			return v;
		}
		
		OpenOrder order=getOrder(p);
		
		if(order instanceof OptionExerciseHandler && p instanceof OptionExerciseDataRow){
			OptionExerciseHandler exOrder=(OptionExerciseHandler)order;
			
			if(OptionExerciseHandler.isLocked(exOrder)){
				return null;
			}
			
			// The holder is shared, so quantity and handler must be loaded for this row before its
			// getValue runs.
			holder.setQuantity(((OptionExerciseDataRow)p).getQuantity());
			holder.setHandler(exOrder);
			return holder.getValue(order.getContract(),order);
		}
		return null;
	}
	
	@Override
	protected void createCellEditor(){
		// The instruction editor is built from this column's attribute and wrapped in a
		// MiscCellEditor, which becomes the column's editor.
		cellEditor=new feature.optionexercise.columns.InstructionCellEditor((OptionExerciseInstructionHolder)getAttribute());
		
		MiscCellEditor editor=new MiscCellEditor(cellEditor,false);
		setCellEditor(editor);
	}
	
	@SuppressWarnings("synthetic-access")
	@Override
	public void prepareEditor(BranchFlags table, Object value,
			Component editor, boolean isSelected) {
		
		// The edited value is the row itself. Unexpected rows are logged and leave the editor
		// untouched; otherwise the editor receives the handler and the row's quantity.
		Position p = (Position)value;
		OpenOrder order=getOrder(p);
		if( !(order instanceof OptionExerciseHandler) || !(p instanceof OptionExerciseDataRow)){
			Log.error("Unexpected order:"+order);
			return;
		}
		
		cellEditor.setOrder((OptionExerciseHandler)order,((OptionExerciseDataRow)p).getQuantity());
		cellEditor.setOpenOrder(order);
    	
	}
	
	@Override
  public void setValue(BranchFlags table,Object key,Object obj){
		Position p = (Position)key;
	  	OpenOrder order=getOrder(p);
	  	
	  	if(table instanceof OptionExerciseTable){
	  		if(!((OptionExerciseTable)table).applyInstruction(
	  				(OptionExerciseDataRow)key,this,cellEditor.getValue())){
	  			return;
	  		}
	  	}
	  	
	  	if(table instanceof OptionExerciseTable){
			cellEditor.setTable((OptionExerciseTable)table);
		}
	  	
	  	cellEditor.commit(order);
	  	// The order is flagged modified only when the commit left a stored instruction other than
	  	// NONE on it.
	  	if(order instanceof OptionExerciseHandler){
	  		if(order.getAttributes().get(
	  			getInstructionAttribute(),
	  			OptionExerciseInstruction.NONE)!=OptionExerciseInstruction.NONE){
	  			order.setModified(true);
	  		}
		}else{
			Log.error("Unexpected set-value for order:"+order);
		}
  }
	
	@Override
  public String getHeaderName(BranchFlags table){
  	// The header tag is set on every call, just before the superclass builds the name.
  	setHeaderTag(Tags.INSTRUCTION_HEADER);
    return super.getHeaderName(table);
  }
	
	/**
	 * Reused for measuring text width; created on first need.
	 */
	private JLabel sizingLabel;
	@Override
	public String getToolTipText(BranchFlags table, Object value,MouseEvent event){
		String toolTip=null;
		boolean overrideToolTip=false;
		
		Position pos=((Position)value);
		OpenOrder order=getOrder(pos);
		
		if(order instanceof OptionExerciseHandler && pos instanceof OptionExerciseDataRow){
			OptionExerciseDataRow exOrder=(OptionExerciseDataRow)pos;
			OptionExerciseHandler handler=(OptionExerciseHandler)order;
			
			if(!OptionExerciseHandler.isLocked(handler)){
				// Pending exercises get a status tip only in the two early modes, chosen by the
				// suggestion; lapse suggestions give a tip only for eligible rows.
				if(handler.isExercisePending()){
					OptionExerciseMode mode=handler.getExerciseMode();
					switch(mode){
					case EARLY_NOTIFY:
					case EARLY_EXERCISE:
						OptionExerciseInstruction baseInstruction=handler.getAttributes().get(
			    				OptionExerciseSuggestion.SUGGESTION,OptionExerciseInstruction.NONE);
						switch(baseInstruction){
						case EXERCISE:
							if(handler.isExercisePending()){
								toolTip=Log.toHtml(Tags.PENDING_EXERCISE.text());
							}
							break;
						case EXERCISE_DIVIDENDS:
							if(handler.isExercisePending()){
								toolTip=Log.toHtml(Tags.PENDING_DIVIDEND_EXERCISE.text());
							}
							break;
						case LAPSE:
						case LAPSE_PARTIAL:
							if(exOrder.isEligible()){
								toolTip=Log.toHtml(handler.isExercisePending() ? Tags.LAPSE_PENDING.text() : Tags.LAPSE_NOT_PENDING.text());
							}
							break;
						default:
						}
						break;
					default:
					}
				}else{
					// For non-pending rows, the instruction entered in the holder is compared with
					// the one already stored on the order.
					holder.setQuantity(exOrder.getQuantity());
					holder.setHandler(handler);
					OptionExerciseInstruction instruction=holder.getInstruction();
					OptionExerciseMode mode=handler.getExerciseMode();
					boolean dividendSuggestion=false;
					if(mode==OptionExerciseMode.EARLY_NOTIFY){
						dividendSuggestion=handler.getAttributes().get(
			    				OptionExerciseSuggestion.SUGGESTION,OptionExerciseInstruction.NONE)==OptionExerciseInstruction.EXERCISE_DIVIDENDS;
					}
					OptionExerciseInstruction baseInstruction=handler.getAttributes().get(
		    				OptionExerciseInstructionHolder.INSTRUCTION,OptionExerciseInstruction.NONE);
					
					// A dividend suggestion with nothing stored or entered shows the deadline when
					// an instruction is required; otherwise it suppresses every tip.
					if(dividendSuggestion && baseInstruction==OptionExerciseInstruction.NONE &&
							instruction==OptionExerciseInstruction.NONE){
						if(OptionExerciseInstructionHolder.INSTRUCTION.isRequired(handler)){
							toolTip=Tags.INSTRUCTION_REQUIRED_BY.format(new String[]{handler.getTimeToExerciseText()});
						}else{
							overrideToolTip=true;
						}
					}else if(baseInstruction!=OptionExerciseInstruction.NONE){
						toolTip=Tags.INSTRUCTION_ENTERED_BY.format(new String[]{handler.getTimeToExerciseText()});
					}else if(instruction!=OptionExerciseInstruction.NONE){
			    		// Set for partial and price-range instructions, so that a note on a single
			    		// exercise order's state can be appended below.
			    		boolean appendShortMarker=false;
				    	
						switch(instruction){
						case DO_NOTHING:
							if(OptionExerciseInstructionHolder.INSTRUCTION.isRequired(handler)){
								toolTip=Tags.DO_NOTHING_TIP.text();
							}else{
								overrideToolTip=true;
							}
							break;
						case EXERCISE:
							toolTip=Tags.EXERCISE_TIP.text();
							break;
						case LAPSE_PARTIAL:
							toolTip=Tags.LAPSE_PARTIAL_TIP.text();
							appendShortMarker=true;
							break;
						case HOLD_PARTIAL:
							toolTip=Tags.HOLD_PARTIAL_TIP.text();
							appendShortMarker=true;
							break;
						case EXERCISE_DIVIDENDS:
						case EXERCISE_PARTIAL:
						{
							jfix.PriceFormat priceFmt=holder.getPriceFormat();
							// Early exercise with a valid trigger price shows low, high and
							// trigger prices and asks for the note only if low or high is valid.
							// Otherwise the plain range tip is used and the note is always
							// requested.
							if(handler.getExerciseMode()==OptionExerciseMode.EARLY_EXERCISE){
								
								int triggerPrice=holder.getTriggerPrice();
								if(Log.isValid(triggerPrice)){
									toolTip=Tags.PRICE_RANGE_WITH_TRIGGER_TIP.format(new String[]{getDisplayPrice(priceFmt,holder.getLowPrice()),getDisplayPrice(priceFmt,holder.getHighPrice()),getDisplayPrice(priceFmt,triggerPrice)});
									
									appendShortMarker=Log.isValid(holder.getLowPrice()) || Log.isValid(holder.getHighPrice());
								}
							}
							if(Log.isEmpty(toolTip)){
								toolTip=Tags.PRICE_RANGE_TIP.format(new String[]{getDisplayPrice(priceFmt,holder.getLowPrice()),getDisplayPrice(priceFmt,holder.getHighPrice())});
								appendShortMarker=true;
							}
							break;
						}
						default:
						}
				    	
				    	if(appendShortMarker){
				    		List<OpenOrder> exerciseOrders=handler.getOrders();
							OpenOrder exerciseOrder;
							// True only for exactly one exercise order; a null or empty list gives
							// false.
							boolean singleExerciseOrder=CollectionHelper.isEmpty(exerciseOrders)?false:(exerciseOrders.size()==1) ;
							if(singleExerciseOrder){
								exerciseOrder=exerciseOrders.get(0);
								Tag msg;
								// A note is chosen only for an exercise request whose state is F
								// or D.
								if(exerciseOrder.getAttributes().getOptionExercise()==FixOptionExercise.EXERCISE_REQUEST){
									OrderStatus 
									exerciseStatus=exerciseOrder.getStateModel().getState(exerciseOrder);
									if(exerciseStatus==FixOrderState.F){
										msg=Tags.ORDER_STATE_F_NOTE;
									}else if(exerciseStatus==FixOrderState.D){
										msg=Tags.ORDER_STATE_D_NOTE;
									} else{
										msg=null;
									}
								}else{
									msg=null;
								}
								if(msg!=null){
									// HTML tips keep their text up to the last closing html tag
									// and append the note between line breaks; plain tips get it
									// after a newline.
									String html="</html>"; 
									int htmlBodyEndPos=toolTip.toLowerCase().lastIndexOf(html);
									if(htmlBodyEndPos>0){
										toolTip=new StringBuilder(
												toolTip.substring(0,htmlBodyEndPos)
										).append("<br>").append(msg.text()).append("<br>").toString();
									}else{
										toolTip=new StringBuilder(toolTip).append("\n").append(msg.text()).toString();
									}
								}
							}
				    	}
					}else if(!overrideToolTip &&
							OptionExerciseInstructionHolder.INSTRUCTION.isRequired(handler)){
						toolTip=Tags.INSTRUCTION_REQUIRED_BY.format(new String[]{handler.getTimeToExerciseText()});
					}
				}
			}
		}
		
		if(overrideToolTip){
			return toolTip;
		}
		
		if(Log.isEmpty(toolTip)){
			toolTip=super.getToolTipText(table,value,event);
		}
		
		if(!Log.isEmpty(toolTip)){
			return toolTip;
		}
		// Show the full value when the column is too narrow for it
		int oldColumnWidth = getMaxWidth();

		// getValue loads the holder again for this row; only a non-empty String value is measured.
		Object currentValue = getValue(pos);
		if(!(currentValue instanceof String)){
			return toolTip;
		}
		String currentValueText=(String)currentValue;
		
		if(!Log.isNotEmpty(currentValueText)){
			return toolTip;
		}
		
		// Measuring needs the concrete table for its font, so other models and a missing table
		// return the current tip.
		if( !(table instanceof PositionModel) ){ 
			return toolTip;
		}
		
		PositionModel positionModel =(PositionModel)table;
		CustomTable customTable = positionModel.getTable();		
		if(customTable==null){
			return toolTip;
		}

		if (sizingLabel == null){
			sizingLabel = new JLabel();
		}

		// Measured with the table's font. If the text needs 120 pixels and the limit is 85, the
		// full text is returned as the tip.
		sizingLabel.setFont(customTable.getFont());
		sizingLabel.setText(currentValueText);
		Dimension labelSize = sizingLabel.getPreferredSize();
		// Check whether the value is clipped
		if (labelSize.width > oldColumnWidth){			
			return currentValueText;
		}
		
		return toolTip;
	}
	
	/**
	 * Prices that fail the validity check are shown as the not-available text instead of being
	 * formatted.
	 */
	private String getDisplayPrice(jfix.PriceFormat priceFormatter,int price){
		return Log.isValid(price)?priceFormatter.format(price):Tags.NOT_AVAILABLE.text();
	}
}
