package jalrotor.def;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.ComponentFactory;
import trader.common.ComponentStyle;
import trader.common.TraderException;
import trader.common.tag.TagDescription;

/**
 *  Base class for option panels. A selector controls whether the components,
 *  laid out in three columns, are enabled.
 */
public abstract class AccountOptionPanel extends OptionPanelBase implements AccountOption
{
    private int m_count;
    private JPanel m_block;
    /**
     * One entry per column holding the largest preferred size seen so far; entries stay null until
     * measured and are not reset between calls.
     */
    private final Dimension[] m_sizes = new Dimension[3];
    private final ColumnComponents[] m_columns = new ColumnComponents[]{
            new ColumnComponents(),
            new ColumnComponents(),
            new ColumnComponents(),
    };
    private final DialogOptions<AccountOption> m_manager;

    protected abstract void buildComponents();

    @Override
    public abstract void bindListeners();

    @Override
    public abstract boolean applyChanges() throws TraderException;

    @Override
    public abstract void refreshState();

    @Override
    public abstract void resetToDefault();

    /**
     * The panel registers with the manager and joins the selector group while the constructor is
     * still running, before subclass fields are set.
     */
    protected AccountOptionPanel(TagDescription descr, ButtonGroup selector, DialogOptions manager)
    {
        super(descr.getTitle(), new JPanel());
        m_manager = manager;
        m_manager.addOption(this);
        selector.add(getSelector());
        getPanel().setLayout(new BoxLayout(getPanel(), BoxLayout.Y_AXIS));
    }

    protected final void notifyChanged() {
        m_manager.fireChanged(this);
    }

    /**
     *  To make the columns line up, the largest preferred size of each column is collected.
     */
    @Override
    public Dimension[] measureColumns()
    {
        for (int j = 0; j < m_columns.length; ++j) {
            for (JComponent comp : m_columns[j])
            {
                // Clearing the preferred size first makes getPreferredSize return the component's
                // own size, not one set earlier by applyColumnSizes.
                comp.setPreferredSize(null);
                Dimension pref = comp.getPreferredSize();

                // set this component the biggest in each dimension,
                // if none has been set yet, use this one
                //
                boolean bw;
                if (m_sizes[j] == null) {
                    bw = true;
                }
                else {
                    // if this width is bigger than previous
                    if (m_sizes[j].getWidth() < pref.width) {
                        bw = true;
                    }
                    else {
                        // if this height is bigger than previous
                        bw = m_sizes[j].getHeight() < pref.height;
                    }
                }
                if (bw) {
                    m_sizes[j] = m_sizes[j] == null ? pref : new Dimension(
                            Math.max(m_sizes[j].width, pref.width),
                            Math.max(m_sizes[j].height, pref.height));
                }
            }
        }

        // The internal array itself is returned, so callers share it with later measurements.
        return m_sizes;
    }

    public void setSelected2( boolean select)
    {
        getSelector().setSelected( select);
        // onSelectionChanged runs only after the selector's state has been set.
        onSelectionChanged();
    }

    public boolean isSelected2()
    {
        return getSelector().isSelected();
    }

    protected void addComponent( JComponent comp)
    {
        ComponentStyle.apply( comp, true);

        // Components fill columns 0, 1, 2 in turn, so the fourth one starts a new row: m_count 4
        // gives column 1.
        int col = m_count % 3;
        ComponentFactory.prepare(comp);

        // at the left edge of new row
        //
        if (col == 0) {
            // Column 0 always starts a new row panel, so m_block is set before it is used; the
            // first call has m_count 0.
            m_block = new JPanel();
            m_block.setLayout( new BoxLayout( m_block, BoxLayout.X_AXIS));

            // leading glue of the row
            //
            m_block.add( Box.createHorizontalGlue());
            getPanel().add( m_block);
            // Every row is followed by a vertical gap.
            getPanel().add( ComponentFactory.createGap());
        }

        m_columns[ col].add( comp);
        m_block.add( comp);
        m_block.add( ComponentFactory.createGap());
        ++m_count;
    }

    @Override
    public void applyColumnSizes( Dimension[] sizes)
    {
        for (int col = 0; col < m_columns.length; col++)
        {
            for (JComponent comp : m_columns[ col])
            {
                // sizes needs at least three entries, one per column; a null entry restores the
                // component's default preferred size.
                comp.setPreferredSize( sizes[ col]);
            }
        }
    }

    @Override
    public void setEnabled( boolean enable)
    {
        // the selector check box controls whether the rest of the panel is enabled
        //
        getSelector().setEnabled( enable);

        for (ColumnComponents cols : m_columns) {
            for (JComponent comp : cols) {
                // Children are enabled only when the panel is enabled and its selector is checked.
                boolean shouldEnableChild = enable ? getSelector().isSelected() : false;
                comp.setEnabled(shouldEnableChild);
            }
        }
    }

    @Override
    public void enableSelector()
    {
        // only the selector is enabled here
        //
        getSelector().setEnabled( true);
    }

}
