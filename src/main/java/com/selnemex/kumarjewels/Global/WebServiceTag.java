/*
 * Holds fixed string literals as public instance fields of a class with no methods. Comment
 * markers group them into request names, request parameters, result keys and smaller subgroups. No
 * field is static or final, so a caller has to create an instance before reading a value. Each
 * instance keeps its own copies, and reassigning a field on one instance leaves every other
 * instance unchanged. Nothing computes or checks the values. Several fields share one literal, and
 * several literals differ from each other only in letter case, so choosing the right field means
 * checking the exact literal rather than the field name.
 */
package com.selnemex.kumarjewels.Global;

/**
 * Only the implicit no-argument constructor exists, so new WebServiceTag() sets every field from
 * its literal in declaration order. No initializer reads another field, so reordering declarations
 * cannot change any value.
 */
public class WebServiceTag {

    //region Menthod

    public String M_GetBannerImageBeforeLogin = "GetBannerImageBeforeLogin";

    /**
     * Fields in this group are named with an M_ prefix followed by a text that usually repeats the
     * literal, so the literal can be inferred from the name in most cases but not all.
     */
    public String M_ClientLogin = "ClientLogin";

    public String M_ClientInsert = "ClientInsert";

    /**
     * The literal is exactly the text after the M_ prefix, spelling included. Editing the string
     * therefore changes the value every reader of this field receives, not just how the field
     * looks.
     */
    public String M_GetDashboardSummery = "GetDashboardSummery";

    public String M_ClientForgetPassword = "ClientForgetPassword"; // Forget Password

    public String M_GetCountryList = "GetCountryList"; // Get Country

    public String M_ClientChangePassword = "ClientChangePassword";  // Change Password

    public String M_GetSearchParameter = "GetSearchParameter"; // To Search Parameter

    public String M_SearchDiamond = "SearchDiamond"; // Search Diamond

    public String M_SmartSearchDiamond = "SmartSearchDiamond"; // Smart Search Diamond

    public String M_AddToCart = "AddToCart"; // Add To Cart

    public String M_ViewCart = "ViewCart"; // View Cart

    public String M_GetRevisedDiamonds = "GetRevisedDiamonds"; //GetRevisedDiamonds

    public String M_RemoveCart = "RemoveCart"; // Remove Cart

    public String M_RemoveWatchList = "RemoveWatchList"; // Remove WatchList

    public String M_AddToTrn_WatchList_Stone = "AddToTrn_WatchList_Stone"; // AddToTrn_WatchList_Stone

    public String M_GetSavedSearch = "GetSavedSearch"; // Get Saved Search

    public String M_GetRecentSearch = "GetRecentSearch"; // GetRecentSearch

    public String M_GetKamDetails = "GetKamDetails"; // GetKamDetails

    public String M_RemoveSavedSearch = "RemoveSavedSearch"; // RemoveSavedSearch

    public String M_RemoveRecentSearch = "RemoveRecentSearch"; // RemoveRecentSearch

    public String M_GetWatchList = "GetWatchList"; // GetWatchList

    /**
     * The Ver1 suffix here and the V1 suffix on the next field are part of the literals
     * themselves. Picking this field or one without a suffix selects a different string, not a
     * different version of one string.
     */
    public String M_GetPreBidDiamond_Ver1 = "GetPreBidDiamond_Ver1"; // GetPreBidDiamond_Ver1

    public String M_GetAuctionBidDiamond_V1 = "GetAuctionBidDiamond_V1"; // GetAuctionBidDiamond_V1

    public String M_GetMyBidDiamond = "GetMyBidDiamond"; // GetMyBidDiamond

    public String M_GetNewArrivalStones = "GetNewArrivalStones"; // GetNewArrivalStones

    public String M_ExportPdf = "ExportPdf"; // ExportPdf

    public String M_EmailStonelist = "EmailStonelist"; // EmailStonelist

    public String M_MyPurchaseV1 = "MyPurchaseV1"; // MyPurchaseV1

    public String M_MyPurchaseDetail = "MyPurchaseDetail"; // MyPurchaseDetail

    /**
     * Unlike its neighbours, this literal does not repeat the field name: it carries an extra Get
     * prefix. Searching the code for the field's name text "DiscountCalculations" will not match
     * where the value is "GetDiscountCalculations".
     */
    public String M_DiscountCalculations = "GetDiscountCalculations";

    public String M_ConfirmOrder = "ConfirmOrder";

    public String M_GetBannerImage = "GetBannerImage";

    public String M_CheckVersion = "CheckVersion";

    public String M_AddUpdateSavedSearch = "AddUpdateSavedSearch";

    public String M_StoneFullDetail = "StoneFullDetail";

    public String M_ChangeProfile = "ChangeProfile";

    public String M_AddOffer = "AddOffer";

    public String M_MyOffer = "MyOffer";

    public String M_OfferDetail = "OfferDetail";

    public String M_DownloadExcel = "DownloadExcel";

    public String M_BidExcelDownload = "BidExcelDownload";

    public String M_AuctionExcelDownload = "AuctionExcelDownload";

    public String M_MyBidExcelDownload = "MyBidExcelDownload";

    public String M_GetNotification = "GetNotification";

    public String M_GetNotificationCount = "GetNotificationCount";

    public String M_ISViewUpdateNotification = "ISViewUpdateNotification";

    /**
     * M_BidAdd, M_BidAddVer1 and M_AuctionBidAdd below hold three distinct literals. Code that
     * switches between them passes a different string each time.
     */
    public String M_BidAdd = "BidAdd";

    public String M_BidAddVer1 = "BidAddVer1";

    public String M_AuctionBidAdd = "AuctionBidAdd";

    public String M_GetPreBidCountdown = "GetPreBidCountdown";

    //endregion

    //region Parameter

    public String P_Username = "Username";

    /**
     * The P_ fields that follow hold parameter names. Each literal is written in the same letter
     * case as the text after the prefix in its field name.
     */
    public String P_Password = "Password";

    public String P_Version = "Version";

    public String P_IPAddress = "IPAddress";

    public String P_UDID = "UDID";

    public String P_Source = "Source";

    public String P_Name = "Name";

    public String P_StoneID = "StoneID";

    public String P_EntryForm = "EntryForm";

    public String P_IsFancy = "IsFancy";

    public String P_Searchxml = "Searchxml";

    public String P_XmlStr = "XmlStr";

    public String P_SavedSearchName = "SavedSearchName";

    public String P_SavedSearchID = "SavedSearchID";

    public String P_UserID = "UserID";

    public String P_NotificationId = "NotificationId";

    /**
     * P_Token holds the same literal as R_Token further down ("Token"), so equals() is true
     * between them and either field yields the same key.
     */
    public String P_Token = "Token";

    /**
     * P_name and P_Name both hold "Name". Two keys built from them collide, so putting both into
     * one map keeps only the value stored last.
     */
    public String P_name = "Name";

    public String P_StartIndex = "StartIndex";

    public String P_RecentSearchId = "RecentSearchId";

    //endregion

    //region DotnetParameter

    public String P_Notification_ID = "Notification_ID";

    /**
     * P_Type holds "Type", while R_TYPE in the result group holds "TYPE". Any case-sensitive
     * comparison treats them as different keys.
     */
    public String P_Type = "Type";

    public String P_StoneIDList = "StoneIDList";

    public String P_SearchCriteria = "SearchCriteria";

    public String P_Note = "Note";

    public String P_SmartSearchQry = "SmartSearchQry";

    public String P_OldPassword = "OldPassword";

    public String P_NewPassword = "NewPassword";

    public String P_SearchID = "SearchID";

    public String P_ToEmailIDs = "ToEmailIDs";

    public String P_Subject = "Subject";

    public String P_Remark = "Remark";

    /**
     * P_StoneNo ("StoneNo") and P_STONE_NO ("STONE_NO") are different strings. P_StoneNo matches
     * R_StoneNo and P_STONE_NO matches R_STONE_NO, so each pair can be swapped without changing
     * the value.
     */
    public String P_StoneNo  = "StoneNo";

    public String P_STONE_NO  = "STONE_NO";

    //endregion

    //region MyPurchase Parameter

    public String P_OrderNo = "OrderNo";

    /**
     * P_OrderID holds "OrderID" and R_ORDER_ID holds "ORDER_ID". These are distinct, but P_OrderNo
     * above equals R_OrderNo further down.
     */
    public String P_OrderID = "OrderID";

    public String P_CertificateNo = "CertificateNo";

    public String P_TotalStonesFrom = "TotalStonesFrom";

    public String P_TotalStonesTo = "TotalStonesTo";

    public String P_OrderDateFrom = "OrderDateFrom";

    public String P_OrderDateTo = "OrderDateTo";

    public String P_TotalCaratsFrom = "TotalCaratsFrom";

    public String P_TotalCaratsTo = "TotalCaratsTo";

    public String P_TotalAmountFrom = "TotalAmountFrom";

    public String P_TotalAmountTo = "TotalAmountTo";

    //endregion

    //region Profile Parameter

    public String P_CompanyName = "CompanyName";

    public String P_Address = "Address";

    public String P_PhoneNo= "PhoneNo";

    public String P_Mobile = "Mobile";

    public String P_Email = "Email";

    public String P_Country = "Country";

    public String P_State = "State";

    public String P_City = "City";

    public String P_ZipCode = "ZipCode";

    /**
     * The literal repeats the field name's spelling exactly and is unrelated to R_SKYPE ("SKYPE"),
     * so the two are not interchangeable.
     */
    public String P_SkyepeId = "SkyepeId";

    public String P_FirstName = "FirstName";

    public String P_LastName = "LastName";

    //endregion

    //region Offer Parameter

    public String P_OfferXml = "OfferXml";

    public String P_BidXml = "BidXml";

    public String P_OfferNo = "OfferNo";

    public String P_OfferId = "OfferId";

    public String P_CounterOfferNo = "CounterOfferNo";

    //endregion

    //region Type

    public String Android = "Android";

    //endregion

    //region Result

    public String R_TABLE = "TABLE";

    /**
     * R_ROW through R_ROW4 are five separate literals. Nothing derives them from an index, so code
     * needing a further ROW key must declare another field.
     */
    public String R_ROW = "ROW";

    public String R_ROW1 = "ROW1";

    public String R_ROW2 = "ROW2";

    public String R_ROW3 = "ROW3";

    public String R_ROW4 = "ROW4";

    public String R_ZMESSAGE = "ZMESSAGE";

    public String R_ErrorMessage = "ErrorMessage";

    public String R_ErrorCode = "ErrorCode";

    public String R_AlertTypeCode = "AlertTypeCode";

    public String R_SELECTED = "SELECTED";

    public String R_SELECTEDPAYABLE = "SELECTEDPAYABLE";

    /**
     * The field name is upper case, but the literal is mixed case ("NewDataSet"). This is one of
     * the places where the field name does not show the value's casing.
     */
    public String R_NEWDATASET = "NewDataSet";

    public String R_REMARK = "REMARK";

    public String R_WEBSTATUS = "WEBSTATUS";

    public String R_WEBSTATUSCODE = "WEBSTATUSCODE";

    public String R_COLOR = "COLOR";

    public String R_FULLNAME = "FULLNAME";

    public String R_flagImage = "flagImage";

    public String R_BIDEXIST = "BIDEXIST";

    public String R_BIDSTATUS = "BIDSTATUS";

    public String R_BIDSTATUSCOLOR = "BIDSTATUSCOLOR";

    /**
     * R_USER_ID ("USER_ID") and R_User_ID in the search-parameter group ("User_ID") differ only in
     * case and are distinct strings.
     */
    public String R_USER_ID = "USER_ID";

    public String R_TermsName = "TermsName";

    /**
     * R_city is entirely lower case ("city"). A lookup with "City", which is P_City's value, would
     * not match it in a case-sensitive comparison.
     */
    public String R_city = "city";

    public String R_Meas = "Meas";

    public String R_CURCODE = "CURCODE";

    public String R_BIDTERMS = "BIDTERMS";

    public String R_LW = "LW";

    public String R_FIRSTNAME = "FIRSTNAME";

    public String R_PARTYNAME = "PARTYNAME";

    public String R_PROFILEIMAGE= "PROFILEIMAGE";

    public String R_PHONECITYCODE= "PHONECITYCODE";

    public String R_PHONECOUNTRYCODE= "PHONECOUNTRYCODE";

    public String R_PHONENO= "PHONENO";

    public String R_COUNTRYNAME= "COUNTRYNAME";

    public String R_MOBILECOUNTRYCODE= "MOBILECOUNTRYCODE";

    public String R_MOBILE= "MOBILE";

    public String R_EMAIL= "EMAIL";

    public String R_PRIMARYEMAIL= "PRIMARYEMAIL";

    public String R_SECONDARYEMAIL= "SECONDARYEMAIL";

    public String R_EMAILVARIFICATIONCODE= "EMAILVARIFICATIONCODE";

    public String R_ISACTIVE= "ISACTIVE";

    public String R_Token= "Token";

    public String R_ALLOWONLINEBUY= "ALLOWONLINEBUY";

    public String R_SELLER_ID = "SELLER_ID";

    public String R_SELLERNAME= "SELLERNAME";

    public String R_BROKER= "BROKER";

    public String R_BROKER_ID= "BROKER_ID";

    public String R_ADAT_ID = "ADAT_ID";

    public String R_ADAT_NAME= "ADAT_NAME";

    public String R_CUSTOMERNAME= "CUSTOMERNAME";

    public String R_VIEWREQUEST_DAYLIMIT= "VIEWREQUEST_DAYLIMIT";

    public String R_OfficeHours= "OfficeHours";

    public String R_Offer_Max_Discount= "Offer_Max_Discount";

    public String R_Offer_Discount_Increment= "Offer_Discount_Increment";

    public String R_Offer_PricePerCts_Increment= "Offer_PricePerCts_Increment";

    /**
     * R_TYPE ("TYPE") and P_Type ("Type") differ only in letter case.
     */
    public String R_TYPE= "TYPE";

    public String R_RoleID= "RoleID";

    public String R_LocationId = "LocationId";

    public String R_EmployeeCode = "EmployeeCode";

    public String R_Isonline = "Isonline";

    public String R_IsStoneComment = "IsStoneComment";

    public String R_DiscDiff = "DiscDiff";

    public String R_PremiumDiff = "PremiumDiff";

    public String R_IsAddFullTrade = "IsAddFullTrade";

    public String R_CabinSize = "CabinSize";

    public String R_DISPLAYCOLOR = "DISPLAYCOLOR";

    public String R_ALLOWPERCARATDISCGAP = "ALLOWPERCARATDISCGAP";

    public String R_ALLOWDISCGAP = "ALLOWDISCGAP";

    public String R_LASTBIDPERCARAT = "LASTBIDPERCARAT";

    public String R_BIDTYPE = "BIDTYPE";

    public String R_BACKCOLOR = "BACKCOLOR";

    public String R_BIDDERCOUNT = "BIDDERCOUNT";

    public String R_LEADINGBID = "LEADINGBID";

    public String R_SHOWLEADINGBID = "SHOWLEADINGBID";

    public String R_BIDCOUNT = "BIDCOUNT";

    /**
     * R_ACTIVEROUND ("ACTIVEROUND") and R_ActiveRound in the countdown group ("ActiveRound")
     * differ only in case. The countdown field also has no access modifier, unlike this one.
     */
    public String R_ACTIVEROUND = "ACTIVEROUND";

    public String R_EMPLOYEENAME ="EMPLOYEENAME";

    public String R_WHATSAPP = "WHATSAPP";

    public String R_QQ = "QQ";

    public String R_WECHAT = "WECHAT";

    public String R_SKYPE = "SKYPE";

    /**
     * R_IMAGEPATH ("IMAGEPATH") and R_ImagePath ("ImagePath") are two fields whose literals differ
     * only in case.
     */
    public String R_IMAGEPATH = "IMAGEPATH";

    public String R_DASHBOARDTYPE = "DASHBOARDTYPE";

    public String R_CheckVersion = "CheckVersion";

    public String R_TOTALPCS = "TOTALPCS";

    public String R_Parametertype_id = "Parametertype_id";

    public String R_Parametertype = "Parametertype";

    public String R_Parametervalue_id = "Parametervalue_id";

    public String R_Parametervalue_code = "Parametervalue_code";

    public String R_Sequenceno = "Sequenceno";

    public String R_ImagePath = "ImagePath";

    public String R_FromValue = "FromValue";

    public String R_ToValue = "ToValue";

    public String R_RNO = "RNO";

    public String R_ScreenType = "ScreenType";

    /**
     * Three notification keys differ: R_Notification_Id ("Notification_Id"), R_NotificationId
     * ("NotificationId") and P_Notification_ID ("Notification_ID"). R_NotificationId equals
     * P_NotificationId, so only that pair is interchangeable.
     */
    public String R_Notification_Id = "Notification_Id";

    public String R_Title = "Title";

    public String R_Message = "Message";

    public String R_Date = "Date";

    public String R_Time = "Time";

    public String R_DeviceId = "DeviceId";

    public String R_NotificationId = "NotificationId";

    public String R_STONESTATUS = "STONESTATUS";

    public String R_LOCATION = "LOCATION";

    public String R_STONE_ID = "STONE_ID";

    /**
     * R_STONE_NO holds the same literal as P_STONE_NO, and R_STONE_ID differs from both. Stone
     * number and stone id keys are therefore not interchangeable.
     */
    public String R_STONE_NO = "STONE_NO";

    public String R_INSCRIPTION = "INSCRIPTION";

    public String R_CERTNO = "CERTNO";

    public String R_LAB = "LAB";

    public String R_FAIR_SRNO = "FAIR_SRNO";

    public String R_SHAPE_CODE = "SHAPE_CODE";

    public String R_CARAT = "CARAT";

    public String R_COLOR_CODE = "COLOR_CODE";

    public String R_CLARITY_CODE = "CLARITY_CODE";

    public String R_RAPPRICE = "RAPPRICE";

    public String R_RAPDISPLAY = "RAPDISPLAY";

    public String R_PRICEPERCRT = "PRICEPERCRT";

    public String R_DISCOUNT = "DISCOUNT";

    public String R_AMOUNT = "AMOUNT";

    public String R_BIDDISCOUNT = "BIDDISCOUNT";

    public String R_BIDPRICEPERCRT = "BIDPRICEPERCRT";

    public String R_BIDAMOUNT = "BIDAMOUNT";

    public String R_NEWBIDDISCOUNT = "NEWBIDDISCOUNT";

    public String R_NEWBIDPRICEPERCRT = "NEWBIDPRICEPERCRT";

    public String R_NEWBIDAMOUNT = "NEWBIDAMOUNT";

    public String R_CUT_CODE = "CUT_CODE";

    public String R_POLISH_CODE = "POLISH_CODE";

    public String R_SYMMETRY_CODE = "SYMMETRY_CODE";

    public String R_FLUORESCENCE_CODE = "FLUORESCENCE_CODE";

    public String R_FLUORECENCE_COLOR_CODE = "FLUORECENCE_COLOR_CODE";

    public String R_HUE = "HUE";

    public String R_MILKY = "MILKY";

    public String R_EYECLEAN = "EYECLEAN";

    public String R_INC1 = "INC1";

    public String R_INC2 = "INC2";

    public String R_INC3 = "INC3";

    public String R_TOTALDEPTHPER = "TOTALDEPTHPER";

    public String R_TABLEDIAMETERPER = "TABLEDIAMETERPER";

    public String R_LWD = "LWD";

    public String R_ISOUTSIDE = "ISOUTSIDE";

    public String R_IS_IMAGE_EXIST = "IS_IMAGE_EXIST";

    public String R_IMAGE_A_URL = "IMAGE_A_URL";

    public String R_IS_CERTIFICATE_EXIST = "IS_CERTIFICATE_EXIST";

    public String R_IS_VIDEO_EXIST = "IS_VIDEO_EXIST";

    public String R_VIDEO_URL = "VIDEO_URL";

    public String R_VIDEO2 = "VIDEO2";

    /**
     * R_Black and R_BLACK further down both hold "Black", even though their names differ in case.
     * Either field gives an equal string.
     */
    public String R_Black = "Black";

    public String R_Blackinclusion = "Blackinclusion";

    public String R_BLACK = "Black";

    public String R_White = "White";

    public String R_HA = "HA";

    public String R_Whiteinclusion = "Whiteinclusion";

    /**
     * R_TYPE2A ("TYPE2A") and R_TYPE_IIA ("TYPE_IIA") are different literals, not spellings of one
     * key.
     */
    public String R_TYPE2A = "TYPE2A";

    public String R_TYPE_IIA = "TYPE_IIA";

    public String R_girdle1 = "girdle1";

    public String R_CA_CH = "CA_CH";

    public String R_PA_PD = "PA_PD";

    /**
     * R_CuletSize1 ("CuletSize1") and R_CULETSIZE ("CULETSIZE") are separate keys. The trailing
     * digit and the letter case both make them unequal.
     */
    public String R_CuletSize1 = "CuletSize1";

    /**
     * R_starlength ("starlength") and R_STAR_LENGTH ("STAR_LENGTH") are distinct strings. The same
     * holds for R_HnACode1 ("HnACode1") and R_HNACODE ("HNACODE").
     */
    public String R_starlength = "starlength";

    public String R_LRHALF = "LRHALF";

    public String R_comment = "comment";

    public String R_HnACode1 = "HnACode1";

    public String R_CERTIFICATE_URL = "CERTIFICATE_URL";

    public String R_STAR_LENGTH = "STAR_LENGTH";

    public String R_LOWER_HALVES = "LOWER_HALVES";

    public String R_IS_FANCY = "IS_FANCY";

    public String R_VERIFY_CERT_URL = "VERIFY_CERT_URL";

    public String R_SHARE_ALL_IMAGE_URL = "SHARE_ALL_IMAGE_URL";

    public String R_SHARE_CERTIFICATE_URL = "SHARE_CERTIFICATE_URL";

    public String R_SHARE_VIDEO_URL = "SHARE_VIDEO_URL";

    public String R_SHARE_DETAIL_URL = "SHARE_DETAIL_URL";

    public String R_VIEWFLAG = "VIEWFLAG";

    public String R_REQUEST_DATE = "REQUEST_DATE";

    public String R_Ratio = "Ratio";

    public String R_LUSTER = "LUSTER";

    public String R_HNACODE = "HNACODE";

    public String R_GIRDLECONDITION = "GIRDLECONDITION";

    public String R_GIRDLE = "GIRDLE";

    public String R_CR_ANGLE = "CR_ANGLE";

    public String R_CR_HEIGHT = "CR_HEIGHT";

    public String R_PV_ANGLE = "PV_ANGLE";

    public String R_PV_HEIGHT = "PV_HEIGHT";

    public String R_SHADE = "SHADE";

    public String R_STAR = "STAR";

    public String R_CAVITY = "CAVITY";

    public String R_CULETSIZE = "CULETSIZE";

    public String R_CULETCONDITION = "CULETCONDITION";

    public String R_CERT_COMMENT = "CERT_COMMENT";

    public String R_KEY_TO_SYMBOL = "KEY_TO_SYMBOL";

    public String R_BRAND = "BRAND";

    public String R_ORIGIN = "ORIGIN";

    public String R_MINESOFORIGIN = "MINESOFORIGIN";

    public String R_TREATMENT  = "TREATMENT";

    public String R_ExhibitionSrNo = "ExhibitionSrNo";

    public String R_IsDisExbSr = "IsDisExbSr";

    public String R_ViewLocationFlag = "ViewLocationFlag";

    public String R_ViewUserCaption = "ViewUserCaption";

    public String R_ViewUser_id = "ViewUser_id";

    public String R_CARTDATE = "CARTDATE";

    public String R_WatchListDATE = "WatchListDATE";

    public String R_PAGESIZE = "PAGESIZE";

    /**
     * R_TOTAL_PAGE and R_TOTAL_PAGES hold different literals, as do R_TOTAL_RECORD and
     * R_TOTAL_RECORDS. Dropping or adding the trailing S selects another key.
     */
    public String R_TOTAL_PAGE = "TOTAL_PAGE";

    public String R_TOTAL_PAGES = "TOTAL_PAGES";

    public String R_TOTAL_RECORD = "TOTAL_RECORD";

    public String R_TOTAL_RECORDS = "TOTAL_RECORDS";

    public String R_DiscountName = "DiscountName";

    public String R_DiscountValue = "DiscountValue";

    public String R_Image = "Image";

    public String R_IsShow = "IsShow";

    public String R_ORDER_DETAIL_ID = "ORDER_DETAIL_ID";

    public String R_ORDER_AMOUNT = "ORDER_AMOUNT";

    public String R_ORDER_DISCOUNT = "ORDER_DISCOUNT";

    public String R_ORDER_RATE = "ORDER_RATE";

    public String R_COST_RAPARATE = "COST_RAPARATE";

    public String R_COST_DISCOUNT = "COST_DISCOUNT";

    public String R_COST_RATE = "COST_RATE";

    public String R_COST_AMOUNT = "COST_AMOUNT";

    public String R_STOCK_STATUS = "STOCK_STATUS";

    public String R_MEASUREMENT = "MEASUREMENT";

    public String R_DIAMETER_MIN = "DIAMETER_MIN";

    public String R_DIAMETER_MAX = "DIAMETER_MAX";

    public String R_TOTAL_DEPTH = "TOTAL_DEPTH";

    public String R_LAB_REPORT_NO = "LAB_REPORT_NO";

    /**
     * R_ADATPER ("ADATPER") and R_PAYABLE_ADAT_PER ("AdatPer") differ only in case. R_ADATAMOUNT
     * and R_PAYABLE_ADAT_AMT also differ in spelling.
     */
    public String R_ADATPER = "ADATPER";

    public String R_ADATAMOUNT = "ADATAMOUNT";

    public String R_BLIENDPER = "BLIENDPER";

    public String R_BLIENDAMOUNT = "BLIENDAMOUNT";

    public String R_PRICEPER = "PRICEPER";

    public String R_PRICEAMOUNT = "PRICEAMOUNT";

    public String R_ORDER_ID = "ORDER_ID";

    public String R_NETAMOUNT = "NETAMOUNT";

    public String R_SEARCH_ID = "SEARCH_ID";

    public String R_SAVED_SEARCH_NAME = "SAVED_SEARCH_NAME";

    public String R_SEARCH_XML = "SEARCH_XML";

    public String R_SEARCH_QUERY = "SEARCH_QUERY";

    public String R_SOURCE = "SOURCE";

    public String R_RecentSearchId = "RecentSearchId";

    public String R_Pdfpath = "Pdfpath";

    /**
     * The extra spaces before the equals sign are outside the quotes and do not change the value.
     */
    public String R_ExportExcelpath   = "ExportExcelpath";

    //endregion

    //region DiamondGetSearchParameter

    public String R_DocumentElement = "DocumentElement";

    public String R_ParamList = "ParamList";

    public String R_MST_Parameter_For_Search_Result = "MST_Parameter_For_Search_Result";

    public String R_ROWNUMBER = "ROWNUMBER";

    public String R_User_ID = "User_ID";

    //endregion

    //region MyPurchase List

    public String R_ORDER_NO = "ORDER_NO";

    public String R_ORDER_DATE = "ORDER_DATE";

    public String R_TOTAL_STONES = "TOTAL_STONES";

    public String R_TOTAL_CARATS = "TOTAL_CARATS";

    public String R_TOTAL_AMOUNT = "TOTAL_AMOUNT";

    public String R_STATUS = "STATUS";

    public String R_NOTE = "NOTE";

    //endregion

    //region Search Discount list

    public String R_PCS = "Pcs";

    /**
     * Literals in this group are mixed case ("Pcs", "Cts", "RapUSD"), unlike most upper-case
     * result keys. For example, R_CTS is not equal to R_CARAT's "CARAT".
     */
    public String R_CTS = "Cts";

    public String R_RapUSD = "RapUSD";

    /**
     * R_SELECTED_DISCOUNT holds "Disc", the same literal as R_PAYABLE_DISC. Keys read through
     * either field are identical, so the two groups cannot be told apart by these keys alone.
     */
    public String R_SELECTED_DISCOUNT = "Disc";

    /**
     * R_PRICE_CTS_USD matches R_PAYABLE_PRICE_CTS_USD ("PriceCtsUSD"), and R_TOTAL_AMT matches
     * R_PAYABLE_TOTAL_AMT ("TotalAmt").
     */
    public String R_PRICE_CTS_USD = "PriceCtsUSD";

    public String R_TOTAL_AMT = "TotalAmt";

    //endregion

    //region Search Payable Discount

    public String R_EXRT = "EXRT";

    public String R_PAYABLE_ADAT_PER = "AdatPer";

    public String R_PAYABLE_ADAT_AMT = "AdatAmt";

    public String R_PAYABLE_BLIND = "Blind";

    /**
     * R_PAYABLE_BLIND_AMT ("BlindAmt") is a different string from R_BLIENDAMOUNT ("BLIENDAMOUNT"),
     * so the payable group and the earlier result keys cannot be mixed.
     */
    public String R_PAYABLE_BLIND_AMT = "BlindAmt";

    public String R_PAYABLE_VOLUME_DISC = "VolumeDisc";

    public String R_PAYABLE_VOLUME_AMT = "VolumeAmt";

    public String R_PAYABLE_FULL_TRADE_DISC = "FullTradeDisc";

    public String R_PAYABLE_FULL_TRADE_AMT = "FullTradeAmt";

    public String R_PAYABLE_DISC = "Disc";

    public String R_PAYABLE_PRICE_CTS_USD = "PriceCtsUSD";

    public String R_PAYABLE_TOTAL_AMT = "TotalAmt";

    //endregion

    //region Discount Calculation

    public String R_MemberDisc = "MemberDisc";

    /**
     * Each literal here equals the text after the R_ prefix, letter case included. For example,
     * R_IsShowAPPDisc holds "IsShowAPPDisc".
     */
    public String R_MemberVal = "MemberVal";

    public String R_AppDisc = "AppDisc";

    public String R_AppDiscVal = "AppDiscVal";

    public String R_IsShowAPPDisc = "IsShowAPPDisc";

    public String R_FinalDisc = "FinalDisc";

    public String R_FinalPrice = "FinalPrice";

    public String R_FinalAmount = "FinalAmount";

    //endregion

    //region CountryList

    public String R_COUNTRY_ID  = "COUNTRY_ID";

    public String R_COUNTRY_NAME  = "COUNTRY_NAME";

    public String R_COUNTRY_PINCODE  = "COUNTRY_PINCODE";

    /**
     * COUNRY_LIST has no R_ or P_ prefix, and its literal is all lower case ("counry_list"),
     * unlike the upper-case country keys above it.
     */
    public String COUNRY_LIST  = "counry_list";
    //endregion

    //region Banner Image
    public String R_StillImage  = "StillImage";
    //endregion

    public String R_OrderNo = "OrderNo";

    /**
     * R_StoneNo equals P_StoneNo ("StoneNo"), and R_OrderNo just above equals P_OrderNo
     * ("OrderNo"). The same strings are thus reachable through both prefixes.
     */
    public String R_StoneNo = "StoneNo";

    public String R_MobileImage = "MobileImage";

    public String R_TabImage = "TabImage";

    //region OFFER
    public String R_counter_offer_no  = "counter_offer_no";

    /**
     * The lower-case offer keys in this run are separate strings from the upper-case ones below.
     * For example, R_offerpricepercrt ("offerpricepercrt") differs from R_OFFER_PRICEPERCRT
     * ("OFFER_PRICEPERCRT") only in case.
     */
    public String R_offer_id  = "offer_id";
    public String R_totalstone ="totalstone";
    public String R_totalcarat ="totalcarat";
    public String R_offerno ="offerno";
    public String R_party_id ="party_id";
    public String R_offerpricepercrt="offerpricepercrt";
    public String R_offeramount ="offeramount";
    public String R_offerdate ="offerdate";

    /**
     * Has no access modifier, so only classes in com.selnemex.kumarjewels.Global can read it, unlike
     * the other offer keys.
     */
    String R_OFFER_DISCOUNT ="OFFER_DISCOUNT";
    public String R_OFFER_PRICEPERCRT ="OFFER_PRICEPERCRT";
    public String R_OFFER_AMOUNT ="OFFER_AMOUNT";
    /**
     * R_status ("status") and R_STATUS ("STATUS") from the purchase group differ only in case.
     */
    public String R_status ="status";
    public String R_OFFER_DETAIL_ID ="OFFER_DETAIL_ID";

    //endregion

    //region Countdown Timer
    String R_EndTime ="EndTime";
    /**
     * Like R_EndTime just above, every field in this region has no access modifier, so code
     * outside com.selnemex.kumarjewels.Global cannot read these keys.
     */
    String R_NextRound ="NextRound";
    /**
     * R_CurrectRound ("CurrectRound") and R_CurrentRound ("CurrentRound") are two different
     * literals. Swapping one field for the other changes the key.
     */
    String R_CurrectRound ="CurrectRound";
    /**
     * R_ActiveRound ("ActiveRound") differs only in case from the public R_ACTIVEROUND
     * ("ACTIVEROUND") in the result group.
     */
    String R_ActiveRound ="ActiveRound";
    String R_CurrentRound ="CurrentRound";
    /**
     * R_Hours, R_Minutes and R_Seconds are three independent literals. Nothing here combines them
     * or checks their ranges.
     */
    String R_Hours ="Hours";
    String R_Minutes ="Minutes";
    String R_Seconds ="Seconds";
    //endregion
}
