/*
 * Assigns an int constant to each style name so code can name a style instead of writing the
 * number. The 131 fields fill 2131427328 through 2131427458, with each value used once, but they
 * are not listed in value order. Like the other tables, it holds only static constants, with no
 * state or call order.
 */
package com.quanonor.client;

/**
 * Final and without instance members; Java still provides a default public constructor, though
 * every field is reached through the class itself.
 */
public final class R$style
{
    /**
     * Each field is a constant variable, so a user's compiled code carries the number itself;
     * renumbering a style here without rebuilding its users would leave them holding the old
     * value.
     */
    public static final int CustomDialog = 2131427421;
    public static final int CustomProgressDialog = 2131427425;
    /**
     * CustomTabPageIndicator is 2131427429 and CustomTabPageIndicator_Text, on the next line, is
     * 2131427428, one lower; a longer name does not imply a higher number.
     */
    public static final int CustomTabPageIndicator = 2131427429;
    public static final int CustomTabPageIndicator_Text = 2131427428;
    public static final int DialogWindowTitle_Sherlock = 2131427386;
    public static final int DialogWindowTitle_Sherlock_Light = 2131427387;
    public static final int FindBrokerDialog = 2131427424;
    public static final int FontEmptyMsgLarge = 2131427445;
    public static final int FontPreferenceLarge = 2131427446;
    /**
     * CyratraCustomDialog, 2131427422, falls between CustomDialog at 2131427421 and MenuDialog at
     * 2131427423 by value, though it is listed after FontPreferenceLarge.
     */
    public static final int CyratraCustomDialog = 2131427422;
    public static final int CyratraHouseGrid = 2131427432;
    public static final int MenuDialog = 2131427423;
    public static final int PreferenceTextLarge = 2131427447;
    public static final int Sherlock___TextAppearance_Small = 2131427406;
    /**
     * The Sherlock___ names are distinct from the Theme_Sherlock fields; for example,
     * Sherlock___Theme is 2131427410 while Theme_Sherlock is 2131427414.
     */
    public static final int Sherlock___Theme = 2131427410;
    public static final int Sherlock___Theme_DarkActionBar = 2131427412;
    public static final int Sherlock___Theme_Dialog = 2131427413;
    public static final int Sherlock___Theme_Light = 2131427411;
    /**
     * Sherlock___Widget_ActionBar, at 2131427333, sits just below Widget_Sherlock_ActionBar at
     * 2131427334, so the two similar names are separate constants one apart.
     */
    public static final int Sherlock___Widget_ActionBar = 2131427333;
    public static final int Sherlock___Widget_ActionMode = 2131427354;
    public static final int Sherlock___Widget_ActivityChooserView = 2131427362;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131427373;
    public static final int Sherlock___Widget_Holo_ListView = 2131427370;
    public static final int Sherlock___Widget_Holo_Spinner = 2131427367;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131427383;
    public static final int StyledIndicators = 2131427455;
    public static final int TextAppearance_Sherlock_DialogWindowTitle = 2131427404;
    public static final int TextAppearance_Sherlock_Light_DialogWindowTitle = 2131427405;
    public static final int TextAppearance_Sherlock_Light_Small = 2131427408;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131427399;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131427401;
    public static final int TextAppearance_Sherlock_Small = 2131427407;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131427388;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131427391;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131427392;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131427389;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131427390;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131427395;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131427396;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131427393;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131427394;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131427409;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131427403;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131427397;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131427398;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131427400;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131427402;
    public static final int TextAppearance_TabPageIndicator = 2131427331;
    /**
     * Theme_PageIndicatorDefaults holds the lowest value, 2131427328, followed by Widget at
     * 2131427329, Widget_TabPageIndicator at 2131427330 and TextAppearance_TabPageIndicator at
     * 2131427331.
     */
    public static final int Theme_PageIndicatorDefaults = 2131427328;
    /**
     * The seven Theme_Sherlock fields take the consecutive run 2131427414 to 2131427420:
     * Theme_Sherlock, then Light, Light_DarkActionBar, NoActionBar, Light_NoActionBar, Dialog and
     * Light_Dialog, one number each.
     */
    public static final int Theme_Sherlock = 2131427414;
    public static final int Theme_Sherlock_Dialog = 2131427419;
    public static final int Theme_Sherlock_Light = 2131427415;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131427416;
    public static final int Theme_Sherlock_Light_Dialog = 2131427420;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131427418;
    public static final int Theme_Sherlock_NoActionBar = 2131427417;
    public static final int Transparent = 2131427444;
    public static final int Widget = 2131427329;
    public static final int Widget_IconPageIndicator = 2131427332;
    /**
     * The Widget_Sherlock_ActionBar fields run as plain and Light entries in sequence:
     * Widget_Sherlock_ActionBar is 2131427334, its Solid variant 2131427335, then Light
     * 2131427336, Light_Solid 2131427337 and Light_Solid_Inverse 2131427338.
     */
    public static final int Widget_Sherlock_ActionBar = 2131427334;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131427335;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131427342;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131427345;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131427339;
    public static final int Widget_Sherlock_ActionButton = 2131427348;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131427350;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131427352;
    public static final int Widget_Sherlock_ActionMode = 2131427355;
    public static final int Widget_Sherlock_ActivityChooserView = 2131427363;
    public static final int Widget_Sherlock_Button_Small = 2131427365;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131427374;
    public static final int Widget_Sherlock_Light_ActionBar = 2131427336;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131427337;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131427338;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131427343;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131427344;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131427346;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131427347;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131427340;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131427341;
    public static final int Widget_Sherlock_Light_ActionButton = 2131427349;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131427351;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131427353;
    public static final int Widget_Sherlock_Light_ActionMode = 2131427356;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131427357;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131427364;
    public static final int Widget_Sherlock_Light_Button_Small = 2131427366;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131427375;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131427359;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131427372;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131427361;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131427377;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131427379;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131427381;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131427385;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131427369;
    public static final int Widget_Sherlock_ListPopupWindow = 2131427358;
    public static final int Widget_Sherlock_ListView_DropDown = 2131427371;
    public static final int Widget_Sherlock_PopupMenu = 2131427360;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131427376;
    public static final int Widget_Sherlock_ProgressBar = 2131427378;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131427380;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131427384;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131427368;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131427382;
    public static final int Widget_TabPageIndicator = 2131427330;
    /**
     * The lower-case names from activityTheme onward take values only between 2131427426 and
     * 2131427458, interleaved with upper-case ones such as Transparent at 2131427444.
     */
    public static final int activityTheme = 2131427443;
    public static final int content_text = 2131427442;
    public static final int featureH2 = 2131427456;
    public static final int featureP = 2131427457;
    public static final int feature_title_h1 = 2131427458;
    public static final int findBrokerTextStyle = 2131427454;
    public static final int findTextStyle = 2131427453;
    public static final int findTextStyleF = 2131427452;
    public static final int cyratra = 2131427434;
    public static final int cyratraCustomerRecommendListItemDesc = 2131427438;
    public static final int cyratraCustomerRecommendListItemName = 2131427437;
    public static final int cyratraHeaderActionButton = 2131427433;
    /**
     * cyratraMsgContentLeft and cyratraMsgContentRight are the adjacent pair 2131427426 and
     * 2131427427, lower than cyratra at 2131427434 a few lines above them.
     */
    public static final int cyratraMsgContentLeft = 2131427426;
    public static final int cyratraMsgContentRight = 2131427427;
    public static final int cyratraMyCustomerCutLine = 2131427440;
    public static final int cyratraMyCustomerHeadItem = 2131427439;
    public static final int cyratra_header_desc = 2131427431;
    public static final int cyratra_title_text = 2131427430;
    public static final int cyratra_widget = 2131427435;
    public static final int cyratra_widget_editText = 2131427436;
    public static final int homeTitleRightStyle = 2131427449;
    public static final int homeTitleStyle = 2131427450;
    public static final int list_footer_text = 2131427441;
    public static final int projectionTitleStyle = 2131427448;
    /**
     * text_ellipsize, on the last line, is 2131427451 and not the top value; the maximum,
     * 2131427458, belongs to feature_title_h1, and 2131427452 is already findTextStyleF, so the
     * next free number cannot be read off the last line.
     */
    public static final int text_ellipsize = 2131427451;
}
