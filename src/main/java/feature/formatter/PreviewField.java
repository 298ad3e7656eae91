package feature.formatter;

import java.awt.Font;

import javax.swing.JTextField;

import trader.common.ComponentFactory;

/** Text field of the preview; every font set on it is adjusted first */
class PreviewField extends JTextField
{
    final DateFormatPanel owner;
    PreviewField(DateFormatPanel s)
    {
        super();
        this.owner = s;
    }
    
    @Override
    public void setFont(Font font)
    {
      // This also runs during super(), when the look and feel installs its font.
      super.setFont(ComponentFactory.adjustFont(font, 5));
    }
  }
