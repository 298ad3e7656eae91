/*
 * Defines an abstract order-table column that shows and edits one order attribute. Values are read
 * from the row's order by the attribute's class. An edit is validated against the order's current
 * attributes before it is written. A TraderException from either step gets a description and is
 * queued on the app's attribute queue instead of being thrown.
 */
package jcolumn;

import feature.selector.FeatureKey;

import norrivio.Attribute;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.quotedetails.TaggedItem;

import jtable.basic.BranchFlags;

import trader.common.TraderException;
import trader.common.tag.TagDescription;
import trader.order.proc.AttributeSource;

public abstract class AttributeColumn extends OrderColumn implements TaggedItem {
   /**
    * Transient, so it is not serialised with the column; getTag, configure and getSelector all
    * dereference it.
    */
   private transient Attribute attribute;

   public Attribute getAttribute() {
      return attribute;
   }

   public Attribute attribute() {
      return attribute;
   }

   @Override
   public TagDescription getTag() {
      return attribute.getTag();
   }

   public AttributeColumn( Attribute attribute, CompanyTickerModel model ) {
      this( attribute, new ControlFlags( model ) );
   }
   public AttributeColumn( Attribute attribute, ControlFlags flags ) {
      super( attribute.getId(), flags );
      this.attribute = attribute;
   }

   /**
    * The attribute's id is passed as the group whatever group the caller gave, and the tag key is
    * taken from the attribute's tag.
    */
   @Override
   public void configure( ClientApp app, Layout parent, int group ) {
      super.configure( app, parent, attribute.getId() );
      setTagKey( attribute.getTag().key() );
   }

   @Override
   public final FeatureKey getSelector() {
      return attribute.getSelector();
   }

   @Override
   public boolean isApplicable( Position position ) {
      return false;
   }

   /**
    * Looks up the order's attribute of the same class as this column's attribute, so matching is
    * by class, not by instance; no order, or no such attribute, gives null.
    */
   @Override
   public Object getValue( Position position ) {
      OpenOrder order = position.getOrder();

      if( order == null )
         return null;

      Attribute orderAttribute = order.getAttributes().get( attribute.getClass() );

      if( orderAttribute == null )
         return null;

      return orderAttribute.getValue( order.getContext(), order );
   }

   /**
    * Needs an order on the row and the attribute's own permission for that order; the owner must
    * be a Position.
    */
   @Override
   public boolean isEditable( BranchFlags flags, Object owner ) {
      Position position = (Position)owner;
      return position.getOrder() != null && attribute.isEditable( position.getOrder() ) ;
   }

   /**
    * Errors do not reach the caller: the exception gets a description of the cell and is queued
    * with the row key, position, attribute and error.
    */
   @Override
   public void setValue( BranchFlags flags, Object target, Object value ) {
      try {
         applyValue( flags, target, value );
      } catch( TraderException e ) {
         e.setDescription( describe( flags, target ) );

         Position position = (Position)target;
         getApp().orderController().attributeQueue().enqueue( new AttributeSource( getRowKey( position ), position, getAttribute(), e.getError() ) );
      }
   }

   /**
    * Expects a Position that has an order. validate runs first, so a rejected value throws before
    * setAttribute is reached.
    */
   protected void applyValue( BranchFlags flags, Object target, Object value ) throws TraderException {
      Position position = (Position)target;
      OpenOrder order = position.getOrder();

      String value2 = toText( value );

      getAttribute().validate( value2, order, order.getAttributes() );
      order.setAttribute( getAttribute().getClass(), value2, order.getContext() );
   }

   /**
    * Editable only when the base check passes and an editor exists for this cell.
    */
   @Override
   public boolean isCellEditable( BranchFlags branch, Position position ) {
      if( !super.isCellEditable( branch, position ) )
         return false;

      return ( getEditor( branch, position ) != null );
   }

    /**
     * The component a price check reports to (the parent of its error dialog) for the row; none
     * by default, so the check shows no dialog of its own.
     */
    protected java.awt.Component getPriceCheckOption(BranchFlags flags, Object row) {
        return null;
    }
}
