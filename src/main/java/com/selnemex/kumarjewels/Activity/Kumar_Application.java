/*
 * Holds the app's process-wide session state in one Android Application object. Most values are
 * private Strings, each read and written through its own getter and setter. A few public Strings
 * and four public lists of Element are read and changed directly, with no accessor. Nothing here
 * loads, saves or checks values: other code must call the setters or assign the public fields
 * before the matching getters return anything but the initial value. The accessors do no locking,
 * copying or conversion, so every caller that reaches this object shares the same stored
 * references.
 */
package com.selnemex.kumarjewels.Activity;

import android.app.Application;

import com.selnemex.kumarjewels.Global.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework creates one instance of this class for the app process. Its fields keep their
 * values across activity changes and are lost when the process ends, because nothing here writes
 * them to storage.
 */
public class Kumar_Application extends Application {
    /**
     * Identity, contact and Token values for the signed-in account. Each starts as an empty
     * string, so a getter called before its setter returns "" rather than null. A setter stores
     * whatever it is given, null included, so later reads can still see null.
     */
    private String USER_ID = "", PARTY_ID = "", EMPLOYEE_ID = "", ROLE_ID = "", PARTYNAME = "", USERNAME = "",
            FIRSTNAME = "", LASTNAME = "", PRIMARYEMAIL = "", PHONECOUNTRYCODE = "", PHONECITYCODE = "",
            PHONENO = "", MOBILECOUNTRYCODE = "", MOBILE = "", SECONDARYEMAIL = "", EMAILVARIFICATIONCODE = "", ISACTIVE = "",
            Token = "";

    /**
     * Account and trading settings, all kept as text, including ones whose names suggest numbers
     * or flags, such as Offer_Max_Discount, Isonline or CabinSize. Callers must parse them and
     * must expect "" when nothing has been set. RoleID here is a separate field from ROLE_ID
     * above, and setting one leaves the other unchanged.
     */
    private String ALLOWONLINEBUY = "", SELLER_ID = "", SELLERNAME = "", BROKER = "", BROKER_ID = "",
            ADAT_ID = "", ADAT_NAME = "", CUSTOMERNAME = "", TermsName = "", VIEWREQUEST_DAYLIMIT = "",
            OfficeHours = "", Offer_Max_Discount = "", Offer_Discount_Increment = "", Offer_PricePerCts_Increment = "",TYPE="",
            RoleID="",LocationId="",EmployeeCode="",Isonline="",IsStoneComment="",DiscDiff="",PremiumDiff="",IsAddFullTrade="",CabinSize="";

    /**
     * Message and link texts, plus contact handles, stored as given with no format check. The
     * values ending in URL are plain strings, not parsed URL objects.
     */
    private String DISCOUNTMESSAGE = "", DISCOUNTIMAGEURL = "", GRADINGCHARTMESSAGE = "", GRADINGCHARTPDFURL = "",
            WHATSAPP = "", SKYPE = "",PROFILEIMAGE="",COUNTRYNAME="";

    /**
     * Further text values with the same empty-string default and no validation in their setters.
     */
    private String city="",LW="",Meas="",CURCODE="",BIDTERMS="";

    public String getBIDTERMS() {
        return BIDTERMS;
    }

    public void setBIDTERMS(String BIDTERMS) {
        this.BIDTERMS = BIDTERMS;
    }

    public String getCURCODE() {
        return CURCODE;
    }

    public void setCURCODE(String CURCODE) {
        this.CURCODE = CURCODE;
    }

    public String getTermsName() {
        return TermsName;
    }

    public void setTermsName(String termsName) {
        TermsName = termsName;
    }

    public String getMeas() {
        return Meas;
    }

    public void setMeas(String meas) {
        Meas = meas;
    }

    public String getLW() {
        return LW;
    }

    public void setLW(String LW) {
        this.LW = LW;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Declared in the middle of the class but still set to "" when the object is built, because
     * all field initializers run at construction in source order.
     */
    private String COUNTRY_ID="";

    public String getCOUNTRY_ID() {
        return COUNTRY_ID;
    }

    public void setCOUNTRY_ID(String COUNTRY_ID) {
        this.COUNTRY_ID = COUNTRY_ID;
    }

    /**
     * Returns the same field as PHONECITYCODE() further down, so both read the value stored by
     * setPHONECITYCODE.
     */
    public String getPHONECITYCODE() {
        return PHONECITYCODE;
    }


    public String getCOUNTRYNAME() {
        return COUNTRYNAME;
    }

    public void setCOUNTRYNAME(String COUNTRYNAME) {
        this.COUNTRYNAME = COUNTRYNAME;
    }

    public String getPROFILEIMAGE() {
        return PROFILEIMAGE;
    }

    public void setPROFILEIMAGE(String PROFILEIMAGE) {
        this.PROFILEIMAGE = PROFILEIMAGE;
    }

    /**
     * Another text value declared mid-class. Like the others, it starts as "" and changes only
     * through its setter.
     */
    private String WEBSITE="";

    public String getWEBSITE() {
        return WEBSITE;
    }

    public void setWEBSITE(String WEBSITE) {
        this.WEBSITE = WEBSITE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPARTY_ID() {
        return PARTY_ID;
    }

    public void setPARTY_ID(String PARTY_ID) {
        this.PARTY_ID = PARTY_ID;
    }

    public String getEMPLOYEE_ID() {
        return EMPLOYEE_ID;
    }

    public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
        this.EMPLOYEE_ID = EMPLOYEE_ID;
    }

    public String getROLE_ID() {
        return ROLE_ID;
    }

    public void setROLE_ID(String ROLE_ID) {
        this.ROLE_ID = ROLE_ID;
    }

    public String getSELLER_ID() {
        return SELLER_ID;
    }

    public void setSELLER_ID(String SELLER_ID) {
        this.SELLER_ID = SELLER_ID;
    }

    public String getPARTYNAME() {
        return PARTYNAME;
    }

    public void setPARTYNAME(String PARTYNAME) {
        this.PARTYNAME = PARTYNAME;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getFIRSTNAME() {
        return FIRSTNAME;
    }

    public void setFIRSTNAME(String FIRSTNAME) {
        this.FIRSTNAME = FIRSTNAME;
    }

    public String getLASTNAME() {
        return LASTNAME;
    }

    public void setLASTNAME(String LASTNAME) {
        this.LASTNAME = LASTNAME;
    }

    public String getPRIMARYEMAIL() {
        return PRIMARYEMAIL;
    }

    public void setPRIMARYEMAIL(String PRIMARYEMAIL) {
        this.PRIMARYEMAIL = PRIMARYEMAIL;
    }

    public String getISACTIVE() {
        return ISACTIVE;
    }

    public void setISACTIVE(String ISACTIVE) {
        this.ISACTIVE = ISACTIVE;
    }

    public String getALLOWONLINEBUY() {
        return ALLOWONLINEBUY;
    }

    public void setALLOWONLINEBUY(String ALLOWONLINEBUY) {
        this.ALLOWONLINEBUY = ALLOWONLINEBUY;
    }

    public String getDISCOUNTMESSAGE() {
        return DISCOUNTMESSAGE;
    }

    public void setDISCOUNTMESSAGE(String DISCOUNTMESSAGE) {
        this.DISCOUNTMESSAGE = DISCOUNTMESSAGE;
    }

    public String getDISCOUNTIMAGEURL() {
        return DISCOUNTIMAGEURL;
    }

    public void setDISCOUNTIMAGEURL(String DISCOUNTIMAGEURL) {
        this.DISCOUNTIMAGEURL = DISCOUNTIMAGEURL;
    }

    public String getGRADINGCHARTMESSAGE() {
        return GRADINGCHARTMESSAGE;
    }

    public void setGRADINGCHARTMESSAGE(String GRADINGCHARTMESSAGE) {
        this.GRADINGCHARTMESSAGE = GRADINGCHARTMESSAGE;
    }

    public String getGRADINGCHARTPDFURL() {
        return GRADINGCHARTPDFURL;
    }

    public void setGRADINGCHARTPDFURL(String GRADINGCHARTPDFURL) {
        this.GRADINGCHARTPDFURL = GRADINGCHARTPDFURL;
    }

    public String getWHATSAPP() {
        return WHATSAPP;
    }

    public void setWHATSAPP(String WHATSAPP) {
        this.WHATSAPP = WHATSAPP;
    }

    public String getSKYPE() {
        return SKYPE;
    }

    public void setSKYPE(String SKYPE) {
        this.SKYPE = SKYPE;
    }

    public String getPHONECOUNTRYCODE() {
        return PHONECOUNTRYCODE;
    }

    public void setPHONECOUNTRYCODE(String PHONECOUNTRYCODE) {
        this.PHONECOUNTRYCODE = PHONECOUNTRYCODE;
    }

    /**
     * Has no "get" prefix but reads the same PHONECITYCODE field as getPHONECITYCODE. Either name
     * can be used, and both always agree.
     */
    public String PHONECITYCODE() {
        return PHONECITYCODE;
    }

    public void setPHONECITYCODE(String PHONECITYCODE) {
        this.PHONECITYCODE = PHONECITYCODE;
    }

    public String getPHONENO() {
        return PHONENO;
    }

    public void setPHONENO(String PHONENO) {
        this.PHONENO = PHONENO;
    }

    public String getMOBILECOUNTRYCODE() {
        return MOBILECOUNTRYCODE;
    }

    public void setMOBILECOUNTRYCODE(String MOBILECOUNTRYCODE) {
        this.MOBILECOUNTRYCODE = MOBILECOUNTRYCODE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getSECONDARYEMAIL() {
        return SECONDARYEMAIL;
    }

    public void setSECONDARYEMAIL(String SECONDARYEMAIL) {
        this.SECONDARYEMAIL = SECONDARYEMAIL;
    }

    public String getEMAILVARIFICATIONCODE() {
        return EMAILVARIFICATIONCODE;
    }

    public void setEMAILVARIFICATIONCODE(String EMAILVARIFICATIONCODE) {
        this.EMAILVARIFICATIONCODE = EMAILVARIFICATIONCODE;
    }

    /**
     * Returns the stored Token. This field is independent of the public L_Token field further
     * down, so setting one never updates the other.
     */
    public String getToken() {
        return Token;
    }

    /**
     * The parameter is lowercase token, so the plain name Token on the left refers to the field.
     * Renaming the parameter to Token would make this line assign the parameter to itself and
     * leave the field unchanged.
     */
    public void setToken(String token) {
        Token = token;
    }

    public String getSELLERNAME() {
        return SELLERNAME;
    }

    public void setSELLERNAME(String SELLERNAME) {
        this.SELLERNAME = SELLERNAME;
    }

    public String getBROKER() {
        return BROKER;
    }

    public void setBROKER(String BROKER) {
        this.BROKER = BROKER;
    }

    public String getBROKER_ID() {
        return BROKER_ID;
    }

    public void setBROKER_ID(String BROKER_ID) {
        this.BROKER_ID = BROKER_ID;
    }

    public String getADAT_ID() {
        return ADAT_ID;
    }

    public void setADAT_ID(String ADAT_ID) {
        this.ADAT_ID = ADAT_ID;
    }

    public String getADAT_NAME() {
        return ADAT_NAME;
    }

    public void setADAT_NAME(String ADAT_NAME) {
        this.ADAT_NAME = ADAT_NAME;
    }

    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String CUSTOMERNAME) {
        this.CUSTOMERNAME = CUSTOMERNAME;
    }

    public String getVIEWREQUEST_DAYLIMIT() {
        return VIEWREQUEST_DAYLIMIT;
    }

    public void setVIEWREQUEST_DAYLIMIT(String VIEWREQUEST_DAYLIMIT) {
        this.VIEWREQUEST_DAYLIMIT = VIEWREQUEST_DAYLIMIT;
    }

    public String getOfficeHours() {
        return OfficeHours;
    }

    public void setOfficeHours(String officeHours) {
        OfficeHours = officeHours;
    }

    public String getOffer_Max_Discount() {
        return Offer_Max_Discount;
    }

    public void setOffer_Max_Discount(String offer_Max_Discount) {
        Offer_Max_Discount = offer_Max_Discount;
    }

    public String getOffer_Discount_Increment() {
        return Offer_Discount_Increment;
    }

    public void setOffer_Discount_Increment(String offer_Discount_Increment) {
        Offer_Discount_Increment = offer_Discount_Increment;
    }

    public String getOffer_PricePerCts_Increment() {
        return Offer_PricePerCts_Increment;
    }

    public void setOffer_PricePerCts_Increment(String offer_PricePerCts_Increment) {
        Offer_PricePerCts_Increment = offer_PricePerCts_Increment;
    }
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     * Reads RoleID, not ROLE_ID. The two fields are set separately, so they can hold different
     * values at the same time.
     */
    public String getRoleID() {
        return RoleID;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public String getIsonline() {
        return Isonline;
    }

    public void setIsonline(String isonline) {
        Isonline = isonline;
    }

    public String getIsStoneComment() {
        return IsStoneComment;
    }

    public void setIsStoneComment(String isStoneComment) {
        IsStoneComment = isStoneComment;
    }

    public String getDiscDiff() {
        return DiscDiff;
    }

    /**
     * The parameter name differs from the field name, but the value is stored unchanged in
     * DiscDiff and returned by getDiscDiff.
     */
    public void setDiscDiff(String diffRDisc) {
        DiscDiff = diffRDisc;
    }

    public String getPremiumDiff() {
        return PremiumDiff;
    }

    public void setPremiumDiff(String premiumDiff) {
        PremiumDiff = premiumDiff;
    }

    public String getIsAddFullTrade() {
        return IsAddFullTrade;
    }

    public void setIsAddFullTrade(String addFullTrade) {
        IsAddFullTrade = addFullTrade;
    }

    public String getCabinSize() {
        return CabinSize;
    }

    public void setCabinSize(String cabinSize) {
        CabinSize = cabinSize;
    }

    /**
     * A public, mutable field that starts as "Android". Any caller can overwrite it directly,
     * since no setter guards it.
     */
    public String Source="Android";
    /**
     * The L_-prefixed values are public fields kept apart from USER_ID and Token. For example,
     * setUSER_ID("5") leaves L_USER_ID as "" until code assigns it directly.
     */
    public String L_UDID="";
    public  String L_IPAddress="";
    public String L_USER_ID="";
    public String L_Token="";

    /**
     * Four lists, each created empty at construction and exposed as a public reference. Code that
     * adds to a list changes what every other reader of that list sees. Assigning a new list
     * replaces it for all callers, and assigning null makes later reads of that field fail with a
     * NullPointerException.
     */
    public List<Element> arrStatusColorList=new ArrayList<>();
    public List<Element> arrStatusColorPreBidList=new ArrayList<>();
    public List<Element> arrStatusColorBidList=new ArrayList<>();
    public List<Element> arrStatusColorMyBidList=new ArrayList<>();

    /**
     * Does no setup of its own. Every default above comes from the field initializers, which have
     * already run by the time the framework calls onCreate.
     */
    @Override
    public void onCreate() {
        // The call to the superclass is kept, because Android requires an override of
        // Application.onCreate to call through to it.
        super.onCreate();
    }
}
