/*
 * Wraps a component in a PopupBorder and sizes itself so the border has room to reach an anchor
 * point outside the content. Each setter stores the new position or anchor and at once recomputes
 * the insets and bounds from the content's current size. The getters return the live Points, so
 * changing them directly does not trigger a new layout.
 */
package feature.ui.popup;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class AnchoredPanel extends JPanel
{

	private final Point anchor = new Point();
	private final Point position = new Point();
	private final PopupBorder border;
	private final JComponent content;
	private final boolean inset;

	public Point getPosition()
	{
		return position;
	}

	public Point getAnchor()
	{
		return anchor;
	}

	public AnchoredPanel(JComponent content_, boolean isShowUnderLine)
	{
		this(content_, false, isShowUnderLine);
	}

	public AnchoredPanel(JComponent content_, boolean isOutBorderLine, boolean isShowUnderLine)
	{
		super(new BorderLayout());
		setOpaque(false);
		border = new PopupBorder(content_.getBackground(), isOutBorderLine, isShowUnderLine);
		content = content_;
		inset = isOutBorderLine;
		add(content);
		setBorder(border);
		updateLayout();
	}

	public void setPosition(Point point)
	{
		setPosition(point.x, point.y);
	}

	public void setPosition(int i, int j)
	{
		position.x = i;
		position.y = j;
		updateLayout();
	}

	public void setAnchor(Point point)
	{
		setAnchor(point.x, point.y);
	}

	public void setAnchor(int i, int j)
	{
		anchor.x = i;
		anchor.y = j;
		updateLayout();
	}

	/**
	 * Continuing the example below, the bounds become 112x42 at (100,100), or at (92,96) when the
	 * border is drawn outside, and the content sits at (8,4).
	 */
	private void updateLayout()
	{
		Insets insets = computeInsets();
		boolean bits = Popup.getBypass() != null;
		border.setInsets(insets);
		Rectangle rectangle = new Rectangle(position, content.getSize());
		rectangle.width += insets.left + insets.right;
		rectangle.height += insets.top + insets.bottom;
		if(!bits){
			if(inset){
				rectangle.x -= insets.left;
				rectangle.y -= insets.top;
			}

			content.setLocation(insets.left, insets.top);
		}
		setBounds(rectangle);
	}

	/**
	 * Worked example with bypass off: position (100,100), content 50x30, anchor (200,110), and a
	 * border width that comes out as 8. The anchor lies right of x 150, so right is 50; y 110 lies
	 * within 100..130, so top and bottom stay 0. With i equal to 4, the insets end as top 4, left
	 * 8, bottom 8, right 54.
	 */
	private Insets computeInsets()
	{
		int i = (int)getBorderWidth() / 2;
		boolean bits = Popup.getBypass() != null;
		Rectangle rectangle = new Rectangle(position, content.getSize());
		Insets insets = new Insets(0, 0, 0, 0);
		if(!bits)
		{
			// the side facing the anchor gets the extra space for the pointer
			if(anchor.x > rectangle.x + rectangle.width)
			{
				insets.right = anchor.x - (rectangle.x + rectangle.width);
			}
			else if(anchor.x < rectangle.x)
			{
				insets.left = rectangle.x - anchor.x;
			}

			if(anchor.y > rectangle.y + rectangle.height)
			{
				insets.bottom = anchor.y - (rectangle.y + rectangle.height);
			}
			else if(anchor.y < rectangle.y)
			{
				insets.top = rectangle.y - anchor.y;
			}
		}
		else if(anchor.x < rectangle.x + rectangle.width)
		{
			insets.top = rectangle.y - anchor.y;
		}

		insets.top += i;
		insets.right += i;
		insets.left += 2 * i;
		insets.bottom += 2 * i;
		return insets;
	}

	public double getBorderWidth()
	{
		return PopupBorder.computeInset(content.getSize());
	}
}
