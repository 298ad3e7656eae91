package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SizeRequirements;

/**
 * A layout manager that lays its children out along one axis using
 * <code>SizeRequirements</code>, similar to a <code>BoxLayout</code>, with
 * extra <code>ChildState</code> information provided for each child.
 */
public class SizeRequirementsLayout implements LayoutManager2
{
	/**
	 * Constant to specify a layout that follows the X_AXIS.
	 */
	public static final int X_AXIS = 0;
	/**
	 * Constant to specify a layout that follows the Y_AXIS.
	 */
	public static final int Y_AXIS = 1;

	/**
	 * The axis of this layout.
	 */
	private int axis;
	/**
	 * The requests for the xAxis
	 */
	private SizeRequirements xChildren[];
	/**
	 * The requests for the yAxis
	 */
	private SizeRequirements yChildren[];
	/**
	 * The combined x requirements for all children.
	 */
	private SizeRequirements xTotal;
	/**
	 * The combined y requirements for all children.
	 */
	private SizeRequirements yTotal;
	/**
	 * The state for each child
	 */
	private ChildState childStates[];

	// The state of each component that was added with a ChildState constraint.
	// Components without one are treated as not resizable.
	private final Map<Component,ChildState> stateByComponent =
	Collections.synchronizedMap(new HashMap<Component, ChildState>());

	/**
	 * Construct the layout on the given axis.
	 */
	public SizeRequirementsLayout(int _axis)
	{
		// Stored as given; any value other than X_AXIS is laid out as Y_AXIS.
		axis = _axis;
	}

	/**
	 * Invalidate the layout, usually because of new children.
	 * 
	 * @param _target the hierarchy to recalculate
	 */
	@Override
	public void invalidateLayout(Container _target)
	{
		// Clearing the caches forces updateRequirements to rebuild them; _target is ignored, so
		// the cache is not kept per container.
		xChildren = null;
		yChildren = null;
		childStates = null;
		xTotal = null;
		yTotal = null;
	}

	/**
	 * Adds the specified component to the layout; this only 
	 * invalidates the layout.
	 */
	@Override
	public void addLayoutComponent(String _name, Component _comp)
	{
		// No constraint given, so any ChildState stored earlier for this component stays in place.
		invalidateLayout(_comp.getParent());
	}

	/**
	 * Removes the specified component from the layout.
	 */
	@Override
	public void removeLayoutComponent(Component _comp)
	{
		invalidateLayout(_comp.getParent());
		// Drop the stored constraint so the map does not keep the removed component.
		stateByComponent.remove(_comp);
	}

	/**
	 * Adds the specified component to the layout, using the specified
	 * constraint object. Constraints of type <code>ChildState</code>
	 * are remembered for the component; other constraints are ignored.
	 */
	@Override
	public void addLayoutComponent(Component _component, Object _constraints)
	{
		invalidateLayout(_component.getParent());
		// Any other constraint, including null, leaves an earlier state for the component
		// unchanged.
		if (_constraints instanceof ChildState)
			stateByComponent.put(_component, (ChildState) _constraints);
	}

	/**
	 * Returns the preferred size of the container, including its insets.
	 */
	@Override
	public Dimension preferredLayoutSize(Container _container)
	{
		Dimension size;
		// Requirements are rebuilt and read under the AWT tree lock so the child list cannot
		// change mid-computation.
		synchronized (_container.getTreeLock())
		{
			updateRequirements(_container);
			size = new Dimension(xTotal.preferred, yTotal.preferred);
		}
		Insets insets = _container.getInsets();
		// Summed as long and clamped, e.g. Integer.MAX_VALUE plus 4 pixels of insets stays
		// Integer.MAX_VALUE instead of wrapping negative.
		size.width = (int) Math.min((long) size.width + (long) insets.left + (long) insets.right, Integer.MAX_VALUE);
		size.height = (int) Math.min((long) size.height + (long) insets.top + (long) insets.bottom, Integer.MAX_VALUE);
		return size;
	}

	/**
	 * Returns the minimum size of the container, including its insets.
	 */
	@Override
	public Dimension minimumLayoutSize(Container _container)
	{
		Dimension size;
		synchronized (_container.getTreeLock())
		{
			updateRequirements(_container);
			size = new Dimension(xTotal.minimum, yTotal.minimum);
		}
		Insets insets = _container.getInsets();
		size.width = (int) Math.min((long) size.width + (long) insets.left + (long) insets.right, Integer.MAX_VALUE);
		size.height = (int) Math.min((long) size.height + (long) insets.top + (long) insets.bottom, Integer.MAX_VALUE);
		return size;
	}

	/**
	 * Returns the maximum size of the container, including its insets.
	 */
	@Override
	public Dimension maximumLayoutSize(Container _container)
	{
		Dimension size;
		synchronized (_container.getTreeLock())
		{
			updateRequirements(_container);
			size = new Dimension(xTotal.maximum, yTotal.maximum);
		}
		Insets insets = _container.getInsets();
		size.width = (int) Math.min((long) size.width + (long) insets.left + (long) insets.right, Integer.MAX_VALUE);
		size.height = (int) Math.min((long) size.height + (long) insets.top + (long) insets.bottom, Integer.MAX_VALUE);
		return size;
	}

	/**
	 * Returns the X alignment of the layout.
	 */
	@Override
	public float getLayoutAlignmentX(Container _container)
	{
		synchronized (_container.getTreeLock())
		{
			updateRequirements(_container);
		}
		// Read after the lock is released; the value comes from the updateRequirements call just
		// made.
		return xTotal.alignment;
	}

	/**
	 * Returns the Y alignment of the layout.
	 */
	@Override
	public float getLayoutAlignmentY(Container _container)
	{
		synchronized (_container.getTreeLock())
		{
			updateRequirements(_container);
		}
		return yTotal.alignment;
	}

	/**
	 * Called by the AWT when the specified container needs to be laid out.
	 * This will layout the component hierarchy based on the current
	 * axis.
	 * 
	 * @param _container the container that needs to be laid out
	 * 
	 * @see #addLayoutComponent
	 * @see #removeLayoutComponent
	 * @see #preferredLayoutSize
	 * @see #minimumLayoutSize
	 */
	@Override
	public void layoutContainer(Container _container)
	{
		int nChildren = _container.getComponentCount();
		int[] xOffsets = new int[nChildren];
		int[] xSpans = new int[nChildren];
		int[] yOffsets = new int[nChildren];
		int[] ySpans = new int[nChildren];

		Dimension container = _container.getSize();
		Insets insets = _container.getInsets();
		// Negative when the insets exceed the container size; distributeEvenly then clamps the
		// per-child share to 0.
		int containerWidth = container.width - insets.left - insets.right;
		int containerHeight = container.height - insets.top - insets.bottom;
		// Only the X axis honours right-to-left orientation; the Y axis always runs top to bottom.
		boolean ltr = _container.getComponentOrientation().isLeftToRight();

		synchronized (_container.getTreeLock())
		{
			updateRequirements(_container);
			if (axis == X_AXIS)
			{
				layoutAlongAxis(containerWidth, xTotal, childStates, xChildren,
				xOffsets, xSpans, ltr);
			}
			else
			{
				layoutAlongAxis(containerHeight, yTotal, childStates, yChildren,
				yOffsets, ySpans, true);
			}
		}
		for (int i = 0; i < nChildren; i++)
		{
			Component c = _container.getComponent(i);
			if (axis == X_AXIS)
			{
				int x = (int) Math.min((long) insets.left + (long) xOffsets[i], Integer.MAX_VALUE);
				// Across the axis every child gets the full inner height whatever its own
				// requirements.
				c.setBounds(x, insets.top, xSpans[i], containerHeight);
			}
			else
			{
				int y = (int) Math.min((long) insets.top + (long) yOffsets[i], Integer.MAX_VALUE);
				c.setBounds(insets.left, y, containerWidth, ySpans[i]);
			}
		}
	}

	/**
	 * Recomputes the cached child size requirements and states
	 * if they have been invalidated.
	 * 
	 * @param _container the component hierarchy to calculate
	 *  the size over
	 */
	void updateRequirements(Container _container)
	{
		// Cached arrays are reused until invalidateLayout clears them.
		if (((xChildren != null) && (childStates != null))
		&& ((yChildren != null) && (childStates != null)))
			return;
		int n = _container.getComponentCount();
		xChildren = new SizeRequirements[n];
		yChildren = new SizeRequirements[n];
		childStates = new ChildState[n];
		for (int i = 0; i < n; i++)
		{
			Component c = _container.getComponent(i);
			ChildState cs = stateByComponent.get(c);
			if (cs == null)
				cs = new ChildState(false);
			childStates[i] = cs;
			if (!c.isVisible())
			{
				// Hidden children take no space but keep their slot, so indices still match
				// getComponent(i).
				childStates[i] = new ChildState(false);
				xChildren[i] = new SizeRequirements(0, 0, 0, c.getAlignmentX());
				yChildren[i] = new SizeRequirements(0, 0, 0, c.getAlignmentY());
				continue;
			}
			Dimension min = c.getMinimumSize();
			Dimension typ = c.getPreferredSize();
			Dimension max = c.getMaximumSize();
			xChildren[i] = new SizeRequirements(min.width, typ.width,
			max.width, c.getAlignmentX());
			yChildren[i] = new SizeRequirements(min.height, typ.height,
			max.height, c.getAlignmentY());
		}
		if (axis == X_AXIS)
		{
			// Along the layout axis the requirements are summed (tiled); across it they are
			// aligned.
			xTotal = SizeRequirements.getTiledSizeRequirements(xChildren);
			yTotal = SizeRequirements.getAlignedSizeRequirements(yChildren);
		}
		else
		{
			xTotal = SizeRequirements.getAlignedSizeRequirements(xChildren);
			yTotal = SizeRequirements.getTiledSizeRequirements(yChildren);
		}
	}

	/**
	 * Layout the components along the given axis.
	 * 
	 * @param targetSpan total span to make the components fit in
	 * @param total the SizeRequirements that encompasses all of
	 *  the components
	 * @param states the ChildState instances for each component
	 * @param children the SizeRequirements for each of the children
	 *  along the axis
	 * @param offsets an empty int array of childList length that
	 *  will be filled out with the offsets from 0 relative to
	 *  the origin of the container, of each child along the
	 *  axis
	 * @param spans an empty int array of target length that will
	 *  be filled out with the spans of the children along the
	 *  axis
	 * @param forward if true, components are layed out left to right,
	 *  otherwise they are layed out right to left
	 */
	private void layoutAlongAxis(int targetSpan, SizeRequirements total,
		ChildState[] states, SizeRequirements[] children, int[] offsets,
		int[] spans, boolean forward)
	{
		long minimum = 0;
		long preferred = 0;
		long maximum = 0;
		for (int i = 0; i < children.length; i++)
		{
			minimum += children[i].minimum;
			preferred += children[i].preferred;
			maximum += children[i].maximum;
		}
		// Enough room for every preferred size: grow the children. Otherwise share the target
		// evenly among the resizable ones.
		if (targetSpan >= preferred)
		{
			distributeSpace(targetSpan, minimum, preferred, maximum, states,children, offsets, spans, forward);
		}
		else
		{
			distributeEvenly(targetSpan, states, children, offsets, spans,forward);
		}
	}

	/**
	 * Distributes the space in a situation where the target is
	 * greater than or equal to the preferred amount.
	 * 
	 * @param targetSpan the target to fit in
	 * @param minimum the sum of the minimums
	 * @param preferred the sum of the preferreds
	 * @param maximum the sum of the maximums
	 * @param states the ChildState instances for each component
	 * @param children the requirements of the children to fit in
	 * @param offsets the offsets (output, values 0 relative to
	 *  overall space)
	 * @param spans the spans (output, sizes)
	 * @param forward a flag indicating the fill order
	 */
	private static void distributeSpace(int targetSpan, long minimum,
		long preferred, long maximum, ChildState[] states,
		SizeRequirements[] children, int[] offsets, int[] spans, boolean forward)
	{
		// give every resizable component its preferred size plus a share of the
		// extra space in proportion to its room to grow, then spread what is left
		// evenly amongst the resizable components
		float extra = Math.min(targetSpan - preferred, maximum - preferred);
		// Fraction of each child's room to grow that is granted, e.g. target 300, preferred 200,
		// maximum 600 gives extra 100 and ratio 0.25; no room gives 0 instead of dividing by zero.
		float ratio = (maximum - preferred == 0) ? 0f : extra / (maximum - preferred);
		float remaining = targetSpan;
		int resizableCount = 0;
		for (int i = 0; i < spans.length; i++)
		{
			SizeRequirements req = children[i];
			// Truncated to int; lost fractions fall to the even share below.
			int spaceAddon = (int) (ratio * (req.maximum - req.preferred));
			// Non-resizable children ignore the ratio and keep exactly their preferred span.
			spans[i] = ChildState.isResizable(states[i]) ? Math.min(req.preferred + spaceAddon, Integer.MAX_VALUE) : req.preferred;
			resizableCount += ChildState.isResizable(states[i]) ? 1 : 0;
			remaining -= (float) spans[i];
		}
		// Leftover space, including any beyond all maximums, goes equally to resizable children;
		// with none resizable it stays unused at the end.
		if ((remaining > 0) && (resizableCount > 0))
		{
			// The compound += truncates each share, e.g. 10 pixels over 3 children gives 3 each
			// and leaves 1 unused.
			float average = remaining / resizableCount;
			for (int i = 0; i < spans.length; i++)
				if (ChildState.isResizable(states[i]))
					spans[i] += average;
		}
		if (forward)
		{
			int offset = 0;
			for (int i = 0; i < spans.length; i++)
			{
				offsets[i] = offset;
				offset = Math.min(offset + spans[i], Integer.MAX_VALUE);
			}
		}
		else
		{
			// Right to left: child 0 ends at targetSpan and later children are placed before it.
			int offset = targetSpan;
			for (int i = 0; i < spans.length; i++)
			{
				offsets[i] = offset - spans[i];
				// Only the running offset is clamped at 0; offsets[i] can go negative when the
				// spans exceed targetSpan.
				offset = Math.max(offset - spans[i], 0);
			}
		}
	}

	/**
	 * Distributes the space in a situation where there is
	 * not enough space even for the preferred sizes.
	 * 
	 * @param targetSpan the target to fit in
	 * @param states the ChildState instances for each component
	 * @param children the requirements of the children to fit in
	 * @param offsets the offsets (output, values 0 relative to
	 *  overall space)
	 * @param spans the spans (output, sizes)
	 * @param forward a flag indicating the fill order
	 */
	private static void distributeEvenly(int targetSpan, ChildState[] states,
		SizeRequirements[] children, int[] offsets, int[] spans, boolean forward)
	{
		float remaining = targetSpan;
		// The share is over all children, not only resizable ones; a negative target gives 0.
		float average = (spans.length == 0) ? 0f : remaining / spans.length;
		if (average < 0)
			average = 0;
		int resizableCount = 0;
		for (int i = 0; i < spans.length; i++)
		{
			SizeRequirements req = children[i];
			// Non-resizable children keep their preferred span even when space is short.
			spans[i] = ChildState.isResizable(states[i]) ? (int) average : req.preferred;
			remaining -= (float) spans[i];
			resizableCount += ChildState.isResizable(states[i]) ? 1 : 0;
		}
		// A second pass gives resizable children the space fixed children left unused, e.g. target
		// 300 over three children with one fixed at 40: spans 100, 100, 40 leave 60, so the result
		// is 130, 130, 40.
		if ((remaining > 0) && (resizableCount > 0) && ((average = remaining / resizableCount) > 0))
			for (int i = 0; i < spans.length; i++)
				if (ChildState.isResizable(states[i]))
					spans[i] = (int) (spans[i] + average);
		if (forward)
		{
			int offset = 0;
			for (int i = 0; i < spans.length; i++)
			{
				offsets[i] = offset;
				offset = Math.min(offset + spans[i], Integer.MAX_VALUE);
			}
		}
		else
		{
			int offset = targetSpan;
			for (int i = 0; i < spans.length; i++)
			{
				offsets[i] = offset - spans[i];
				offset = Math.max(offset - spans[i], 0);
			}
		}
	}
}
