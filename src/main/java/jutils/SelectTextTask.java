package jutils;

class SelectTextTask implements Runnable
{
  final String text;
  final int position;
  final CaseTextField field;
  
  SelectTextTask(CaseTextField field, String text, int position)
  {
    
    this.field = field;
    this.text = text;
    this.position = position;
  }

  /**
   * When an object implementing interface <code>Runnable</code> is used 
   * to create a thread, starting the thread causes the object's 
   * <code>run</code> method to be called in that separately executing 
   * thread. 
   * <p>
   * The general contract of the method <code>run</code> is that it may 
   * take any action whatsoever.
   *
   * @see java.lang.Thread#run()
   */
  @Override
  public void run() {
	  String[] args = StandardDialog.getLaunchArgs();
	  this.field.setText(CaseTextField.formatText(this.field, this.text));
      // Without launch args, the range from position to the end of text is always selected. With
      // them, nothing is selected unless auto-select is on, and a caret at the end of an STR field
      // selects the whole field.
      if (args != null)
      {
        boolean ok = CaseTextField.isAutoSelect(this.field);
        if (!ok)
          return;
        this.field.getCaret().moveDot(this.position);
        if (this.position == this.text.length()
            && !CaseTextField.isSelectAllDisabled(this.field)
            && CaseTextField.getFieldType(this.field).equals("STR"))
        {
          this.field.selectAll();
          return;
        }
      }
      this.field.select(this.position, this.text.length());
    }
}
