package jalrorio;

/**
 * Handles the button of a {@link ComponentButtonPanel}.
 */
interface ComponentHandler {

  /**
   * The panel's button was pressed.
   *
   * @param buttonTitle the title of the button
   */
  void onButton(String buttonTitle);

}
