package trader.common.tag;

/**
 * Captions, prompts and tips of the order screens.
 */
public final class Tags {

    public static final Tag ACCOUNT_CAPTION = new Tag("Account_Caption");
    public static final Tag ALLOCATION_CAPTION = new Tag("Allocation_Caption");
    public static final Tag AMOUNT_CAPTION = new Tag("Amount_Caption");
    public static final Tag AVERAGE_PRICE_CAPTION = new Tag("Average_Price_Caption");
    public static final Tag COMPLIANCE_CAPTION = new Tag("Compliance_Caption");
    public static final Tag COMPLIANCE_WARNING = new Tag("Compliance_Warning");
    public static final Tag CONDITIONAL_CAPTION = new Tag("Conditional_Caption");
    public static final Tag CREDIT = new Tag("Credit");
    public static final Tag DEBIT = new Tag("Debit");
    public static final Tag DELETE_PROMPT = new Tag("Delete_Prompt");
    public static final Tag DESTINATION_CAPTION = new Tag("Destination_Caption");
    public static final Tag DISABLED_CAPTION = new Tag("Disabled_Caption");
    public static final Tag DISPLAY_SIZE = new Tag("Display_Size");
    public static final Tag DISPLAY_SIZE_CAPTION = new Tag("Display_Size_Caption");
    public static final Tag DIVIDEND_INSTRUCTION_PROMPT = new Tag("Dividend_Instruction_Prompt");
    public static final Tag DO_NOTHING_TIP = new Tag("Do_Nothing_Tip");
    public static final Tag EMPTY_VALUE_CAPTION = new Tag("Empty_Value_Caption");
    public static final Tag ENABLED_CAPTION = new Tag("Enabled_Caption");
    public static final Tag EXERCISE_TIP = new Tag("Exercise_Tip");
    public static final Tag FUNDAMENTALS_SECTIONS = new Tag("Fundamentals_Sections");
    public static final Tag HIDDEN = new Tag("Hidden");
    public static final Tag HIDDEN_CAPTION = new Tag("Hidden_Caption");
    public static final Tag HOLD_PARTIAL_TIP = new Tag("Hold_Partial_Tip");
    public static final Tag INFO_TOOLTIP = new Tag("Info_Tooltip");
    public static final Tag INSTRUCTION_ENTERED_BY = new Tag("Instruction_Entered_By");
    public static final Tag INSTRUCTION_HEADER = new Tag("Instruction_Header");
    public static final Tag INSTRUCTION_PROMPT = new Tag("Instruction_Prompt");
    public static final Tag INSTRUCTION_REQUIRED_BY = new Tag("Instruction_Required_By");
    public static final Tag INTERACTIVE_LIMIT_CAPTION = new Tag("Interactive_Limit_Caption");
    public static final Tag INVALID_NAME = new Tag("Invalid_Name");
    public static final Tag LAPSE_NOT_PENDING = new Tag("Lapse_Not_Pending");
    public static final Tag LAPSE_PARTIAL_TIP = new Tag("Lapse_Partial_Tip");
    public static final Tag LAPSE_PENDING = new Tag("Lapse_Pending");
    public static final Tag LEG_DATA_MISSING = new Tag("Leg_Data_Missing");
    public static final Tag LIMIT_CAPTION = new Tag("Limit_Caption");
    public static final Tag MARKET_CAPTION = new Tag("Market_Caption");
    public static final Tag MARKET_ORDER_CAPTION = new Tag("Market_Order_Caption");
    public static final Tag NAME_TOO_LONG = new Tag("Name_Too_Long");
    public static final Tag NOTE_TITLE = new Tag("Note_Title");
    public static final Tag NOT_AVAILABLE = new Tag("Not_Available");
    public static final Tag NO_AMOUNT_CAPTION = new Tag("No_Amount_Caption");
    public static final Tag NV = new Tag("Nv");
    public static final Tag ORDER_CAPTION = new Tag("Order_Caption");
    public static final Tag ORDER_REF_CAPTION = new Tag("Order_Ref_Caption");
    public static final Tag ORDER_STATE_D_NOTE = new Tag("Order_State_D_Note");
    public static final Tag ORDER_STATE_F_NOTE = new Tag("Order_State_F_Note");
    public static final Tag ORDER_TYPE = new Tag("Order_Type");
    public static final Tag PEG_CAPTION = new Tag("Peg_Caption");
    public static final Tag PENDING_DIVIDEND_EXERCISE = new Tag("Pending_Dividend_Exercise");
    public static final Tag PENDING_EXERCISE = new Tag("Pending_Exercise");
    public static final Tag PRICE_CAPTION = new Tag("Price_Caption");
    public static final Tag PRICE_CONDITION = new Tag("Price_Condition");
    public static final Tag PRICE_RANGE_TIP = new Tag("Price_Range_Tip");
    public static final Tag PRICE_RANGE_WITH_TRIGGER_TIP = new Tag("Price_Range_With_Trigger_Tip");
    public static final Tag QUANTITY_CAPTION = new Tag("Quantity_Caption");
    public static final Tag RENAME_SECTION_PROMPT = new Tag("Rename_Section_Prompt");
    public static final Tag RESTORE_DEFAULTS_PROMPT = new Tag("Restore_Defaults_Prompt");
    public static final Tag ROUTED_PRICE = new Tag("Routed_Price");
    public static final Tag SIZE_CAPTION = new Tag("Size_Caption");
    public static final Tag STATE_DEFAULT = new Tag("State_Default");
    public static final Tag STATE_DEFAULT_SWAPPED = new Tag("State_Default_Swapped");
    public static final Tag STATE_OFF = new Tag("State_Off");
    public static final Tag STATE_OFF_SWAPPED = new Tag("State_Off_Swapped");
    public static final Tag STATE_ON = new Tag("State_On");
    public static final Tag STATE_ON_SWAPPED = new Tag("State_On_Swapped");
    public static final Tag STATUS_CAPTION = new Tag("Status_Caption");
    public static final Tag STOP_CAPTION = new Tag("Stop_Caption");
    public static final Tag STOP_EMPTY_CAPTION = new Tag("Stop_Empty_Caption");
    public static final Tag STOP_INTERACTIVE_CAPTION = new Tag("Stop_Interactive_Caption");
    public static final Tag SYMBOL_CAPTION = new Tag("Symbol_Caption");
    public static final Tag TIF = new Tag("Tif");
    public static final Tag TRANSMIT_LABEL = new Tag("Transmit_Label");
    public static final Tag TRANSMIT_TITLE = new Tag("Transmit_Title");
    public static final Tag UNPRICED_CAPTION = new Tag("Unpriced_Caption");
    public static final Tag YIELD = new Tag("Yield");

    private Tags() {
    }
}
