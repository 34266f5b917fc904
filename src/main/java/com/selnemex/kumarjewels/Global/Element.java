/*
 * Holds one record of string-valued properties, filled either by one of four small constructors or
 * by Gson, which by default matches each JSON key to the field of exactly the same name. The code
 * reads the record back through getters and setters that only return or store the field, with no
 * parsing, checking or arithmetic, so callers must convert any numbers, dates and flags
 * themselves. Fields declared with = "" start empty and all others start null. Several fields
 * differ only in case or spelling but are still separate fields, each with its own storage.
 * Implementing Serializable lets a whole record pass through Java serialization, since every field
 * is a String.
 */
package com.selnemex.kumarjewels.Global;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. Adding
 * or removing a field, constructor or non-private method changes that value, and bytes written
 * before such a change then fail to deserialize with InvalidClassException. All fields are
 * Strings, so no other type has to be Serializable.
 */
public class Element implements Serializable {

    /**
     * tital and value are public and are set only by the one- and two-argument constructors or by
     * direct assignment. tital is a different field from Title, which getTitle reads. After new
     * Element("Shape"), tital is "Shape" but getTitle() still returns "".
     */
    public String tital, value;
    /**
     * id and pincode have no accessors, so only the three-argument constructor or direct
     * assignment sets them; otherwise they stay null.
     */
    public String id;
    public String pincode;
    /**
     * Gson builds instances through this no-argument constructor, so the field initializers run
     * first. Any key missing from the JSON then keeps its default: "" for the initialized fields
     * and null for the rest.
     */
    public Element() {
    }

    /**
     * Starts null. The JSON key that fills it follows the field's spelling, BannerImageUrl with a
     * capital B, not the accessor names.
     */
    private String BannerImageUrl;

    public String getBannerImageUrl() {
        return BannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        BannerImageUrl = bannerImageUrl;
    }

    /**
     * Sets only tital. value, id and pincode stay null, and Parametervalue_code keeps its empty
     * default.
     */
    public Element(String tital) {
        this.tital = tital;
    }

    /**
     * Stores a label and value pair. For example, new Element("Carat", "1.00") gives tital "Carat"
     * and value "1.00", leaves id and pincode null, and leaves Parametervalue_code at "".
     */
    public Element(String tital, String value) {
        this.tital = tital;
        this.value = value;
    }
    /**
     * Puts value into both value and Parametervalue_code, so getParametervalue_code() returns it
     * without a separate setter call. The copy is kept because instance initializers such as
     * Parametervalue_code = "" run before any constructor body. new Element("7", "RD", "P1")
     * yields id "7", value "RD", Parametervalue_code "RD" and pincode "P1".
     */
    public Element(String id, String value, String pincode) {
        this.id = id;
        this.value = value;
        // Goes through the setter with no null check, so a null value replaces
        // Parametervalue_code's empty default with null.
        setParametervalue_code(value);
        this.pincode = pincode;
    }

    /**
     * These three start null while the six below start empty. On a record nothing has filled,
     * calling a method on getBIDCOUNT()'s result throws NullPointerException, but the same call on
     * getLEADINGBID()'s result works on "".
     */
    private String BIDCOUNT;
    private String ALLOWPERCARATDISCGAP;
    private String ALLOWDISCGAP;
    /**
     * An empty default here survives Gson only when the key is absent; a key carrying a string
     * replaces it. With Gson's default settings, serializing writes these back as "" but leaves
     * out fields that are still null.
     */
    private String LASTBIDPERCARAT = "";
    private String LEADINGBID = "";
    private String SHOWLEADINGBID = "";
    private String BIDTYPE = "";
    private String BACKCOLOR = "";
    private String BIDDERCOUNT = "";
    /**
     * All start null. VIDEO2URL and CERTIFICATEURL are separate from VIDEO2 and CERTIFICATE_URL
     * further down, and each is filled only from its own key or setter.
     */
    private String CheckVersion;
    private String VIDEO1URL;
    private String VIDEO2URL;
    private String CERTIFICATEURL;

    public String getBIDCOUNT() {
        return BIDCOUNT;
    }

    public void setBIDCOUNT(String BIDCOUNT) {
        this.BIDCOUNT = BIDCOUNT;
    }

    public String getALLOWPERCARATDISCGAP() {
        return ALLOWPERCARATDISCGAP;
    }

    public void setALLOWPERCARATDISCGAP(String ALLOWPERCARATDISCGAP) {
        this.ALLOWPERCARATDISCGAP = ALLOWPERCARATDISCGAP;
    }

    public String getALLOWDISCGAP() {
        return ALLOWDISCGAP;
    }

    public void setALLOWDISCGAP(String ALLOWDISCGAP) {
        this.ALLOWDISCGAP = ALLOWDISCGAP;
    }

    public String getLASTBIDPERCARAT() {
        return LASTBIDPERCARAT;
    }

    public void setLASTBIDPERCARAT(String LASTBIDPERCARAT) {
        this.LASTBIDPERCARAT = LASTBIDPERCARAT;
    }

    public String getLEADINGBID() {
        return LEADINGBID;
    }

    public void setLEADINGBID(String LEADINGBID) {
        this.LEADINGBID = LEADINGBID;
    }

    public String getSHOWLEADINGBID() {
        return SHOWLEADINGBID;
    }

    public void setSHOWLEADINGBID(String SHOWLEADINGBID) {
        this.SHOWLEADINGBID = SHOWLEADINGBID;
    }

    public String getBIDTYPE() {
        return BIDTYPE;
    }

    public void setBIDTYPE(String BIDTYPE) {
        this.BIDTYPE = BIDTYPE;
    }

    public String getBACKCOLOR() {
        return BACKCOLOR;
    }

    public void setBACKCOLOR(String BACKCOLOR) {
        this.BACKCOLOR = BACKCOLOR;
    }

    public String getBIDDERCOUNT() {
        return BIDDERCOUNT;
    }

    public void setBIDDERCOUNT(String BIDDERCOUNT) {
        this.BIDDERCOUNT = BIDDERCOUNT;
    }

    public String getCheckVersion() {
        return CheckVersion;
    }

    public void setCheckVersion(String checkVersion) {
        CheckVersion = checkVersion;
    }

    public String getVIDEO1URL() {
        return VIDEO1URL;
    }

    public void setVIDEO1URL(String VIDEO1URL) {
        this.VIDEO1URL = VIDEO1URL;
    }

    public String getVIDEO2URL() {
        return VIDEO2URL;
    }

    public void setVIDEO2URL(String VIDEO2URL) {
        this.VIDEO2URL = VIDEO2URL;
    }

    public String getCERTIFICATEURL() {
        return CERTIFICATEURL;
    }

    public void setCERTIFICATEURL(String CERTIFICATEURL) {
        this.CERTIFICATEURL = CERTIFICATEURL;
    }

    /**
     * All three start as "", and no constructor touches them. Title in particular is not tital, so
     * the label given to a constructor never shows up through getTitle.
     */
    private String Title = "", RawId = "", ImageIcon = "";

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRawId() {
        return RawId;
    }

    public void setRawId(String rawId) {
        RawId = rawId;
    }

    public String getImageIcon() {
        return ImageIcon;
    }

    public void setImageIcon(String ImageIcon) {
        this.ImageIcon = ImageIcon;
    }

    /**
     * Both start null and are separate from OFFER_DISCOUNT, Offerpricepercrt and the other offer
     * fields below. A value stored here is visible only through these two accessors.
     */
    private String offerCTS;
    private String offerDIS;

    public String getOfferCTS() {
        return offerCTS;
    }

    public void setOfferCTS(String offerCTS) {
        this.offerCTS = offerCTS;
    }

    public String getOfferDIS() {
        return offerDIS;
    }

    public void setOfferDIS(String offerDIS) {
        this.offerDIS = offerDIS;
    }

    /**
     * These fields are public and also have accessors, so direct writes and setter calls have the
     * same effect. They start null, unlike the public custBid* and custPreBid* fields further
     * down, which start as "".
     */
    public String custOfferDate;
    public String custOfferDisc;
    public String custOfferPrice;
    public String custOfferAMT;

    public String getCustOfferDate() {
        return custOfferDate;
    }

    public void setCustOfferDate(String custOfferDate) {
        this.custOfferDate = custOfferDate;
    }

    public String getCustOfferDisc() {
        return custOfferDisc;
    }

    public void setCustOfferDisc(String custOfferDisc) {
        this.custOfferDisc = custOfferDisc;
    }

    public String getCustOfferPrice() {
        return custOfferPrice;
    }

    public void setCustOfferPrice(String custOfferPrice) {
        this.custOfferPrice = custOfferPrice;
    }

    public String getCustOfferAMT() {
        return custOfferAMT;
    }

    public void setCustOfferAMT(String custOfferAMT) {
        this.custOfferAMT = custOfferAMT;
    }

    /**
     * Starts null; filled only through its setter or a JSON key spelled StillImage.
     */
    private String StillImage;

    public String getStillImage() {
        return StillImage;
    }

    public void setStillImage(String stillImage) {
        StillImage = stillImage;
    }

    /**
     * These three are separate fields from offerDIS, Offerpricepercrt, offerAmount and
     * offeramount, even where the names look alike. Each holds only what its own key or setter
     * supplied, so copying between them is left to callers.
     */
    private String OFFER_DISCOUNT, OFFER_PRICEPERCRT, OFFER_AMOUNT;


    public String getOFFER_DISCOUNT() {
        return OFFER_DISCOUNT;
    }

    public void setOFFER_DISCOUNT(String OFFER_DISCOUNT) {
        this.OFFER_DISCOUNT = OFFER_DISCOUNT;
    }

    public String getOFFER_PRICEPERCRT() {
        return OFFER_PRICEPERCRT;
    }

    public void setOFFER_PRICEPERCRT(String OFFER_PRICEPERCRT) {
        this.OFFER_PRICEPERCRT = OFFER_PRICEPERCRT;
    }

    public String getOFFER_AMOUNT() {
        return OFFER_AMOUNT;
    }

    public void setOFFER_AMOUNT(String OFFER_AMOUNT) {
        this.OFFER_AMOUNT = OFFER_AMOUNT;
    }

    /**
     * Starts null; nothing in this class derives it from other name or contact fields.
     */
    private String FULLNAME;

    public String getFULLNAME() {
        return FULLNAME;
    }

    public void setFULLNAME(String FULLNAME) {
        this.FULLNAME = FULLNAME;
    }

    /**
     * Both start null. The accessors for the two fields are interleaved below, but each pair reads
     * and writes only its own field.
     */
    private String WEBSTATUSCODE;
    private String WEBSTATUSCOLORCODE;

    public String getWEBSTATUSCODE() {
        return WEBSTATUSCODE;
    }

    public String getWEBSTATUSCOLORCODE() {
        return WEBSTATUSCOLORCODE;
    }

    public void setWEBSTATUSCOLORCODE(String WEBSTATUSCOLORCODE) {
        this.WEBSTATUSCOLORCODE = WEBSTATUSCOLORCODE;
    }

    public void setWEBSTATUSCODE(String WEBSTATUSCODE) {
        this.WEBSTATUSCODE = WEBSTATUSCODE;
    }

    /**
     * Gson reads and writes this field under the key "WebStatus" only. A payload that spells it
     * "WEBSTATUS" leaves the field null, and renaming the Java field does not change the key.
     */
    @SerializedName("WebStatus")
    private String WEBSTATUS;

    public String getWEBSTATUS() {
        return WEBSTATUS;
    }

    public void setWEBSTATUS(String WEBSTATUS) {
        this.WEBSTATUS = WEBSTATUS;
    }

    /**
     * Returns COLOR, declared further down. It is a separate field from COLOR_CODE and
     * DISPLAYCOLOR, so setting one leaves the others unchanged.
     */
    public String getCOLOR() {
        return COLOR;
    }

    public void setCOLOR(String COLOR) {
        this.COLOR = COLOR;
    }

    /**
     * Starts as "", so callers can compare its text on an unfilled record without a null check.
     */
    private String DASHBOARDTYPE = "";

    public String getDASHBOARDTYPE() {
        return DASHBOARDTYPE;
    }

    public void setDASHBOARDTYPE(String DASHBOARDTYPE) {
        this.DASHBOARDTYPE = DASHBOARDTYPE;
    }

    /**
     * Starts null, unlike DASHBOARDTYPE and TOTALPCS around it.
     */
    private String COLOR;

    /**
     * Starts as "" and is separate from TOTAL_STONES and totalstone. Each count is stored as text,
     * so summing counts needs a parse first; Integer.parseInt("") throws NumberFormatException.
     */
    private String TOTALPCS = "";

    public String getTOTALPCS() {
        return TOTALPCS;
    }

    public void setTOTALPCS(String TOTALPCS) {
        this.TOTALPCS = TOTALPCS;
    }

    /**
     * BIDSTATUS, BIDSTATUSCOLOR and BIDEXIST all start as "", so code that reads them before a
     * response arrives sees empty text rather than null.
     */
    private String BIDSTATUS = "";

    private String BIDSTATUSCOLOR = "";

    private String BIDEXIST = "";

    public String getBIDSTATUS() {
        return BIDSTATUS;
    }

    public void setBIDSTATUS(String BIDSTATUS) {
        this.BIDSTATUS = BIDSTATUS;
    }

    public String getBIDSTATUSCOLOR() {
        return BIDSTATUSCOLOR;
    }

    public void setBIDSTATUSCOLOR(String BIDSTATUSCOLOR) {
        this.BIDSTATUSCOLOR = BIDSTATUSCOLOR;
    }

    public String getBIDEXIST() {
        return BIDEXIST;
    }

    public void setBIDEXIST(String BIDEXIST) {
        this.BIDEXIST = BIDEXIST;
    }

    /**
     * Starts as "" and is filled only from a key spelled flagImage in lower camel case.
     */
    private String flagImage = "";

    public String getFlagImage() {
        return flagImage;
    }

    public void setFlagImage(String flagImage) {
        this.flagImage = flagImage;
    }

    /**
     * Starts as "". The capital O makes it a different field and JSON key from OFFER_PRICEPERCRT
     * and offerPricePerCts.
     */
    private String Offerpricepercrt = "";

    public String getOfferpricepercrt() {
        return Offerpricepercrt;
    }

    public void setOfferpricepercrt(String Offerpricepercrt) {
        this.Offerpricepercrt = Offerpricepercrt;
    }

    /**
     * FromValue and ToValue are plain text, and this class never compares them. Any range check
     * must parse both first, since as strings "9" sorts after "10".
     */
    private String FromValue = "";

    public String getFromValue() {
        return FromValue;
    }

    public void setFromValue(String FromValue) {
        this.FromValue = FromValue;
    }

    private String ToValue = "";

    public String getToValue() {
        return ToValue;
    }

    public void setToValue(String ToValue) {
        this.ToValue = ToValue;
    }

    /**
     * Parametertype_id, Parametertype, Parametervalue_id and Parametervalue_code all start as "".
     * Of these, only Parametervalue_code is written by a constructor, the three-argument one.
     */
    private String Parametertype_id = "";

    public String getParametertype_id() {
        return Parametertype_id;
    }

    public void setParametertype_id(String Parametertype_id) {
        this.Parametertype_id = Parametertype_id;
    }

    private String Parametertype = "";

    public String getParametertype() {
        return Parametertype;
    }

    public void setParametertype(String Parametertype) {
        this.Parametertype = Parametertype;
    }

    private String Parametervalue_id = "";

    public String getParametervalue_id() {
        return Parametervalue_id;
    }

    public void setParametervalue_id(String Parametervalue_id) {
        this.Parametervalue_id = Parametervalue_id;
    }

    /**
     * Also written by the three-argument constructor, which puts its value argument here. Calling
     * the setter afterwards replaces that copy without changing the public value field.
     */
    private String Parametervalue_code = "";

    public String getParametervalue_code() {
        return Parametervalue_code;
    }

    public void setParametervalue_code(String Parametervalue_code) {
        this.Parametervalue_code = Parametervalue_code;
    }

    /**
     * Held as text, so sorting records by this field with String.compareTo puts "10" before "9".
     * Parse to a number first for numeric order.
     */
    private String Sequenceno = "";

    public String getSequenceno() {
        return Sequenceno;
    }

    public void setSequenceno(String Sequenceno) {
        this.Sequenceno = Sequenceno;
    }


    /**
     * Starts as "" and is separate from the package-visible IMAGEPATH declared near the contact
     * fields. That field starts null.
     */
    private String ImagePath = "";

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }

    /**
     * FromSize and ToSize start as "" and are separate from the public edtFromSize and edtToSize
     * at the end of the class, which start null.
     */
    private String FromSize = "";

    public String getFromSize() {
        return FromSize;
    }

    public void setFromSize(String FromSize) {
        this.FromSize = FromSize;
    }

    private String ToSize = "";

    public String getToSize() {
        return ToSize;
    }

    public void setToSize(String ToSize) {
        this.ToSize = ToSize;
    }

    /**
     * Starts null and is filled only from a key spelled SHAPEURL.
     */
    private String SHAPEURL;

    public String getSHAPEURL() {
        return SHAPEURL;
    }

    public void setSHAPEURL(String SHAPEURL) {
        this.SHAPEURL = SHAPEURL;
    }

    private String RAPDISPLAY;

    public String getRAPDISPLAY() {
        return RAPDISPLAY;
    }

    public void setRAPDISPLAY(String RAPDISPLAY) {
        this.RAPDISPLAY = RAPDISPLAY;
    }

    /**
     * Its accessors sit far below, next to the saved-search fields, but they read and write this
     * same field.
     */
    private String ROWNUMBER;

    /**
     * NEWBIDDISCOUNT, NEWBIDPRICEPERCRT and NEWBIDAMOUNT start as "", whereas BIDDISCOUNT,
     * BIDPRICEPERCRT and BIDAMOUNT below start null. Code that handles both sets must allow for
     * either empty value.
     */
    private String NEWBIDDISCOUNT = "";

    public String getNEWBIDDISCOUNT() {
        return NEWBIDDISCOUNT;
    }

    public void setNEWBIDDISCOUNT(String NEWBIDDISCOUNT) {
        this.NEWBIDDISCOUNT = NEWBIDDISCOUNT;
    }

    private String NEWBIDPRICEPERCRT = "";

    public String getNEWBIDPRICEPERCRT() {
        return NEWBIDPRICEPERCRT;
    }

    public void setNEWBIDPRICEPERCRT(String NEWBIDPRICEPERCRT) {
        this.NEWBIDPRICEPERCRT = NEWBIDPRICEPERCRT;
    }

    private String NEWBIDAMOUNT = "";

    public String getNEWBIDAMOUNT() {
        return NEWBIDAMOUNT;
    }

    public void setNEWBIDAMOUNT(String NEWBIDAMOUNT) {
        this.NEWBIDAMOUNT = NEWBIDAMOUNT;
    }

    /**
     * Starts as "" and is kept as text, so comparing rounds numerically needs a parse first.
     */
    private String ACTIVEROUND = "";

    public String getACTIVEROUND() {
        return ACTIVEROUND;
    }

    public void setACTIVEROUND(String ACTIVEROUND) {
        this.ACTIVEROUND = ACTIVEROUND;
    }

    /**
     * BIDDISCOUNT, BIDPRICEPERCRT and BIDAMOUNT start null and are separate from the NEWBID*
     * fields above and from the public bid* and custBid* fields below.
     */
    private String BIDDISCOUNT;

    public String getBIDDISCOUNT() {
        return BIDDISCOUNT;
    }

    public void setBIDDISCOUNT(String BIDDISCOUNT) {
        this.BIDDISCOUNT = BIDDISCOUNT;
    }

    private String BIDPRICEPERCRT;

    public String getBIDPRICEPERCRT() {
        return BIDPRICEPERCRT;
    }

    public void setBIDPRICEPERCRT(String BIDPRICEPERCRT) {
        this.BIDPRICEPERCRT = BIDPRICEPERCRT;
    }

    private String BIDAMOUNT;

    public String getBIDAMOUNT() {
        return BIDAMOUNT;
    }

    public void setBIDAMOUNT(String BIDAMOUNT) {
        this.BIDAMOUNT = BIDAMOUNT;
    }

    /**
     * Starts as "", and its accessors appear further down. It is separate from VIDEO2URL, which
     * starts null.
     */
    private String VIDEO2 = "";

    /**
     * These eight public fields have no accessors, so they are read and written only by direct
     * access or by Gson under their exact lower camel case names. All start as "".
     */
    public String offerValidTillDate = "";
    public String offerPricePerCts = "";
    public String offerDiscPer = "";
    public String offerAmount = "";
    public String bidDiscPer = "";
    public String bidPricePerCts = "";
    public String bidFinalDiscPer = "";
    public String bidFinalAmount = "";

    /**
     * Public fields that start as "". Their getters and setters appear at the end of the class and
     * touch the same storage as direct access does.
     */
    public String custBidDisc = "";
    public String custBidPrice = "";
    public String custBidAMT = "";

    /**
     * The pre-bid trio mirrors the bid trio above in shape only. Nothing here copies between them,
     * so a caller has to keep both in step.
     */
    public String custPreBidDisc = "";
    public String custPreBidPrice = "";
    public String custPreBidAMT = "";
    /**
     * Public, starts as "", and has accessors at the very end of the class; separate from COLOR
     * and BACKCOLOR.
     */
    public String DISPLAYCOLOR = "";

    /**
     * HA, TINGE, BLACK, WHITE and TYPE2A start null. BLACK and WHITE are separate from Black,
     * White, Blackinclusion and Whiteinclusion below, and TYPE2A is separate from TYPE_IIA.
     */
    private String HA;

    private String TINGE;

    private String BLACK;

    private String WHITE;

    private String TYPE2A;

    public String getHA() {
        return HA;
    }

    public void setHA(String HA) {
        this.HA = HA;
    }

    public String getTINGE() {
        return TINGE;
    }

    public void setTINGE(String TINGE) {
        this.TINGE = TINGE;
    }

    public String getBLACK() {
        return BLACK;
    }

    public void setBLACK(String BLACK) {
        this.BLACK = BLACK;
    }

    public String getWHITE() {
        return WHITE;
    }

    public void setWHITE(String WHITE) {
        this.WHITE = WHITE;
    }

    public String getTYPE2A() {
        return TYPE2A;
    }

    public void setTYPE2A(String TYPE2A) {
        this.TYPE2A = TYPE2A;
    }

    /**
     * Starts null and is filled from the key party_id.
     */
    private String party_id;

    public String getParty_id() {
        return party_id;
    }

    public void setParty_id(String party_id) {
        this.party_id = party_id;
    }

    /**
     * Separate from COUNTER_OFFER_NO further down. Gson matches keys case-sensitively, so a
     * lowercase key fills only this field.
     */
    private String counter_offer_no;

    public String getCounter_offer_no() {
        return counter_offer_no;
    }

    public void setCounter_offer_no(String counter_offer_no) {
        this.counter_offer_no = counter_offer_no;
    }

    /**
     * Separate from OFFER_ID further down; each answers only to its own key spelling.
     */
    private String offer_id;

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    /**
     * offeramount and Offeramount differ only in case, so Gson treats them as two keys. The
     * accessors below read and write the lowercase field only.
     */
    private String offeramount;
    private String Offeramount;

    public String getOfferamount() {
        return offeramount;
    }

    public void setOfferamount(String offeramount) {
        this.offeramount = offeramount;
    }

    /**
     * The same case split applies here: getTotalcarat and setTotalcarat use lowercase totalcarat,
     * while a key spelled Totalcarat fills the other field.
     */
    private String totalcarat;
    private String Totalcarat;

    public String getTotalcarat() {
        return totalcarat;
    }

    public void setTotalcarat(String totalcarat) {
        this.totalcarat = totalcarat;
    }

    /**
     * offerno, totalstone and offerdate start null and hold text as received, including the date,
     * which this class never parses or formats.
     */
    private String offerno;

    public String getOfferno() {
        return offerno;
    }

    public void setOfferno(String offerno) {
        this.offerno = offerno;
    }

    private String totalstone;

    public String getTotalstone() {
        return totalstone;
    }

    public void setTotalstone(String totalstone) {
        this.totalstone = totalstone;
    }

    private String offerdate;

    public String getOfferdate() {
        return offerdate;
    }

    public void setOfferdate(String offerdate) {
        this.offerdate = offerdate;
    }

    /**
     * Starts null; separate from IMAGE_S_URL and IMAGE_A_URL, each filled from its own key.
     */
    private String IMAGE_H_URL;

    public String getIMAGE_H_URL() {
        return IMAGE_H_URL;
    }

    public void setIMAGE_H_URL(String IMAGE_H_URL) {
        this.IMAGE_H_URL = IMAGE_H_URL;
    }

    public String getVIDEO2() {
        return VIDEO2;
    }

    public void setVIDEO2(String VIDEO2) {
        this.VIDEO2 = VIDEO2;
    }

    /**
     * REMARK and STONESTATUS start null. STONESTATUS is separate from STOCK_STATUS and STATUS
     * further down.
     */
    private String REMARK;
    private String STONESTATUS;

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getSTONESTATUS() {
        return STONESTATUS;
    }

    public void setSTONESTATUS(String STONESTATUS) {
        this.STONESTATUS = STONESTATUS;
    }

    /**
     * Separate from HNACODE further down; the trailing 1 makes it a distinct key.
     */
    private String HnACode1;

    public String getHnACode1() {
        return HnACode1;
    }

    public void setHnACode1(String HnACode1) {
        this.HnACode1 = HnACode1;
    }

    /**
     * The setter's parameter name differs from the field's, but it still assigns CA_CH, whose name
     * is also the JSON key.
     */
    private String CA_CH;

    public String getCA_CH() {
        return CA_CH;
    }

    public void setCA_CH(String caCh) {
        CA_CH = caCh;
    }

    /**
     * Same pattern as CA_CH: the setter parameter paPd assigns PA_PD, and the key is PA_PD.
     */
    private String PA_PD;

    public String getPA_PD() {
        return PA_PD;
    }

    public void setPA_PD(String paPd) {
        PA_PD = paPd;
    }

    /**
     * Black and White are mixed-case fields separate from BLACK and WHITE above, so a record can
     * hold different values under the two spellings.
     */
    private String Black;

    public String getBlack() {
        return Black;
    }

    public void setBlack(String black) {
        Black = black;
    }

    private String White;

    public String getWhite() {
        return White;
    }

    public void setWhite(String white) {
        White = white;
    }

    /**
     * Separate from TYPE2A above; filled only from the key TYPE_IIA.
     */
    private String TYPE_IIA;

    public String getTYPE_IIA() {
        return TYPE_IIA;
    }

    public void setTYPE_IIA(String TYPE_IIA) {
        this.TYPE_IIA = TYPE_IIA;
    }

    /**
     * Separate from CULETSIZE further down. The setter's parameter is lowercase, but the field and
     * key are CuletSize1.
     */
    private String CuletSize1;

    public String getCuletSize1() {
        return CuletSize1;
    }

    public void setCuletSize1(String culetsize1) {
        CuletSize1 = culetsize1;
    }

    /**
     * Separate from STAR_LENGTH and STAR further down.
     */
    private String starlength;

    public String getStarlength() {
        return starlength;
    }

    public void setStarlength(String starlength) {
        this.starlength = starlength;
    }

    /**
     * Separate from LOWER_HALVES further down; the setter parameter lrHalf assigns LRHALF.
     */
    private String LRHALF;

    public String getLRHALF() {
        return LRHALF;
    }

    public void setLRHALF(String lrHalf) {
        LRHALF = lrHalf;
    }

    // notification
    private String comment;

    /**
     * Reads the lowercase comment field, which is separate from CERT_COMMENT further down.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Separate from Notification_Id below. A payload using one spelling leaves the other field
     * null.
     */
    private String NotificationId;

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String NotificationId) {
        this.NotificationId = NotificationId;
    }

    /**
     * Starts null and is text only; any branching on screen type happens in callers.
     */
    private String ScreenType;

    public String getScreenType() {
        return ScreenType;
    }

    public void setScreenType(String ScreenType) {
        this.ScreenType = ScreenType;
    }

    private String Notification_Id;

    public String getNotification_Id() {
        return Notification_Id;
    }

    public void setNotification_Id(String Notification_Id) {
        this.Notification_Id = Notification_Id;
    }

    /**
     * Message, Time and Date start null and are Strings. Date here is a field name, not
     * java.util.Date, so no date parsing happens here.
     */
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    private String Time;

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    private String Date;

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    /**
     * Starts null and is filled from the key DeviceId.
     */
    private String DeviceId;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    /**
     * Meas and LW are separate from MEASUREMENT and LWD further down.
     */
    private String Meas;

    public String getMeas() {
        return Meas;
    }

    public void setMeas(String Meas) {
        this.Meas = Meas;
    }

    private String LW;

    public String getLW() {
        return LW;
    }

    public void setLW(String LW) {
        this.LW = LW;
    }

    /**
     * Blackinclusion and Whiteinclusion are separate from BLACK, Black, WHITE and White.
     */
    private String Blackinclusion;

    public String getBlackinclusion() {
        return Blackinclusion;
    }

    public void setBlackinclusion(String Blackinclusion) {
        this.Blackinclusion = Blackinclusion;
    }

    private String Whiteinclusion;

    public String getWhiteinclusion() {
        return Whiteinclusion;
    }

    public void setWhiteinclusion(String Whiteinclusion) {
        this.Whiteinclusion = Whiteinclusion;
    }

    /**
     * The setter's parameter is called girdle, but it assigns girdle1, which is separate from
     * GIRDLE further down.
     */
    private String girdle1;

    public String getGirdle1() {
        return girdle1;
    }

    public void setGirdle1(String girdle) {
        this.girdle1 = girdle;
    }

    /**
     * Separate from the lowercase offer_id above, so each JSON spelling fills only its own field.
     */
    private String OFFER_ID;

    public String getOFFER_ID() {
        return OFFER_ID;
    }

    public void setOFFER_ID(String OFFER_ID) {
        this.OFFER_ID = OFFER_ID;
    }

    /**
     * Starts null and is filled from the key OFFER_DETAIL_ID.
     */
    private String OFFER_DETAIL_ID;

    public String getOFFER_DETAIL_ID() {
        return OFFER_DETAIL_ID;
    }

    public void setOFFER_DETAIL_ID(String OFFER_DETAIL_ID) {
        this.OFFER_DETAIL_ID = OFFER_DETAIL_ID;
    }

    /**
     * Separate from the lowercase counter_offer_no above.
     */
    private String COUNTER_OFFER_NO;

    public String getCOUNTER_OFFER_NO() {
        return COUNTER_OFFER_NO;
    }

    public void setCOUNTER_OFFER_NO(String COUNTER_OFFER_NO) {
        this.COUNTER_OFFER_NO = COUNTER_OFFER_NO;
    }

    /**
     * Separate from MOBILE in the contact fields further down.
     */
    private String PHONENO;

    public String getPHONENO() {
        return PHONENO;
    }

    public void setPHONENO(String PHONENO) {
        this.PHONENO = PHONENO;
    }

    /**
     * Starts null, as do the other image URL fields apart from ImagePath.
     */
    private String IMAGE_S_URL;

    public String getIMAGE_S_URL() {
        return IMAGE_S_URL;
    }

    public void setIMAGE_S_URL(String IMAGE_S_URL) {
        this.IMAGE_S_URL = IMAGE_S_URL;
    }

    /**
     * Starts null and is filled from the key PROFILEIMAGE.
     */
    private String PROFILEIMAGE;

    public String getPROFILEIMAGE() {
        return PROFILEIMAGE;
    }

    public void setPROFILEIMAGE(String PROFILEIMAGE) {
        this.PROFILEIMAGE = PROFILEIMAGE;
    }

    /**
     * Starts null; filled only through its setter or a key spelled RNO.
     */
    private String RNO;

    public String getRNO() {
        return RNO;
    }

    public void setRNO(String RNO) {
        this.RNO = RNO;
    }

    /**
     * Starts null; separate from COUNTRY_NAME and ORIGIN.
     */
    private String LOCATION;

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    /**
     * STONE_ID and STONE_NO start null. STONE_NO is separate from StoneNo further down.
     */
    private String STONE_ID;

    public String getSTONE_ID() {
        return STONE_ID;
    }

    public void setSTONE_ID(String STONE_ID) {
        this.STONE_ID = STONE_ID;
    }

    private String STONE_NO;

    public String getSTONE_NO() {
        return STONE_NO;
    }

    public void setSTONE_NO(String STONE_NO) {
        this.STONE_NO = STONE_NO;
    }

    /**
     * Starts null; stored as received with no trimming or case change.
     */
    private String INSCRIPTION;

    public String getINSCRIPTION() {
        return INSCRIPTION;
    }

    public void setINSCRIPTION(String INSCRIPTION) {
        this.INSCRIPTION = INSCRIPTION;
    }

    /**
     * Separate from LAB_REPORT_NO further down.
     */
    private String CERTNO;

    public String getCERTNO() {
        return CERTNO;
    }

    public void setCERTNO(String CERTNO) {
        this.CERTNO = CERTNO;
    }

    /**
     * Starts null; separate from the lab report number fields.
     */
    private String LAB;

    public String getLAB() {
        return LAB;
    }

    public void setLAB(String LAB) {
        this.LAB = LAB;
    }

    /**
     * Separate from ExhibitionSrNo further down.
     */
    private String FAIR_SRNO;

    public String getFAIR_SRNO() {
        return FAIR_SRNO;
    }

    public void setFAIR_SRNO(String FAIR_SRNO) {
        this.FAIR_SRNO = FAIR_SRNO;
    }

    /**
     * Starts null; separate from SHAPEURL.
     */
    private String SHAPE_CODE;

    public String getSHAPE_CODE() {
        return SHAPE_CODE;
    }

    public void setSHAPE_CODE(String SHAPE_CODE) {
        this.SHAPE_CODE = SHAPE_CODE;
    }

    /**
     * Text, not a number. Arithmetic needs a parse first, such as Double.parseDouble("1.50")
     * giving 1.5, and a value with a thousands separator like "1,000" makes Double.parseDouble
     * throw NumberFormatException.
     */
    private String CARAT;

    public String getCARAT() {
        return CARAT;
    }

    public void setCARAT(String CARAT) {
        this.CARAT = CARAT;
    }

    /**
     * Separate from COLOR and DISPLAYCOLOR.
     */
    private String COLOR_CODE;

    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    public void setCOLOR_CODE(String COLOR_CODE) {
        this.COLOR_CODE = COLOR_CODE;
    }

    private String CLARITY_CODE;

    public String getCLARITY_CODE() {
        return CLARITY_CODE;
    }

    public void setCLARITY_CODE(String CLARITY_CODE) {
        this.CLARITY_CODE = CLARITY_CODE;
    }

    /**
     * RAPPRICE, PRICEPERCRT, DISCOUNT and AMOUNT are stored as text and never checked against each
     * other here. Any total a screen shows has to be computed or read by callers.
     */
    private String RAPPRICE;

    public String getRAPPRICE() {
        return RAPPRICE;
    }

    public void setRAPPRICE(String RAPPRICE) {
        this.RAPPRICE = RAPPRICE;
    }

    private String PRICEPERCRT;

    public String getPRICEPERCRT() {
        return PRICEPERCRT;
    }

    public void setPRICEPERCRT(String PRICEPERCRT) {
        this.PRICEPERCRT = PRICEPERCRT;
    }

    private String DISCOUNT;

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    private String AMOUNT;

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    private String CUT_CODE;

    public String getCUT_CODE() {
        return CUT_CODE;
    }

    public void setCUT_CODE(String CUT_CODE) {
        this.CUT_CODE = CUT_CODE;
    }

    private String POLISH_CODE;

    public String getPOLISH_CODE() {
        return POLISH_CODE;
    }

    public void setPOLISH_CODE(String POLISH_CODE) {
        this.POLISH_CODE = POLISH_CODE;
    }

    private String SYMMETRY_CODE;

    public String getSYMMETRY_CODE() {
        return SYMMETRY_CODE;
    }

    public void setSYMMETRY_CODE(String SYMMETRY_CODE) {
        this.SYMMETRY_CODE = SYMMETRY_CODE;
    }

    /**
     * Starts null and is filled from the key FLUORESCENCE_CODE.
     */
    private String FLUORESCENCE_CODE;

    public String getFLUORESCENCE_CODE() {
        return FLUORESCENCE_CODE;
    }

    public void setFLUORESCENCE_CODE(String FLUORESCENCE_CODE) {
        this.FLUORESCENCE_CODE = FLUORESCENCE_CODE;
    }

    /**
     * Gson fills this only from a key spelled exactly FLUORECENCE_COLOR_CODE, which differs from
     * the spelling of FLUORESCENCE_CODE above.
     */
    private String FLUORECENCE_COLOR_CODE;

    public String getFLUORECENCE_COLOR_CODE() {
        return FLUORECENCE_COLOR_CODE;
    }

    public void setFLUORECENCE_COLOR_CODE(String FLUORECENCE_COLOR_CODE) {
        this.FLUORECENCE_COLOR_CODE = FLUORECENCE_COLOR_CODE;
    }

    private String HUE;

    public String getHUE() {
        return HUE;
    }

    public void setHUE(String HUE) {
        this.HUE = HUE;
    }

    private String MILKY;

    public String getMILKY() {
        return MILKY;
    }

    public void setMILKY(String MILKY) {
        this.MILKY = MILKY;
    }

    private String EYECLEAN;

    public String getEYECLEAN() {
        return EYECLEAN;
    }

    public void setEYECLEAN(String EYECLEAN) {
        this.EYECLEAN = EYECLEAN;
    }

    /**
     * INC1, INC2 and INC3 start null and are independent; nothing here orders or merges them.
     */
    private String INC1;

    public String getINC1() {
        return INC1;
    }

    public void setINC1(String INC1) {
        this.INC1 = INC1;
    }

    private String INC2;

    public String getINC2() {
        return INC2;
    }

    public void setINC2(String INC2) {
        this.INC2 = INC2;
    }

    private String INC3;

    public String getINC3() {
        return INC3;
    }

    public void setINC3(String INC3) {
        this.INC3 = INC3;
    }

    /**
     * Starts null; separate from TOTAL_DEPTH further down.
     */
    private String TOTALDEPTHPER;

    public String getTOTALDEPTHPER() {
        return TOTALDEPTHPER;
    }

    public void setTOTALDEPTHPER(String TOTALDEPTHPER) {
        this.TOTALDEPTHPER = TOTALDEPTHPER;
    }

    private String TABLEDIAMETERPER;

    public String getTABLEDIAMETERPER() {
        return TABLEDIAMETERPER;
    }

    public void setTABLEDIAMETERPER(String TABLEDIAMETERPER) {
        this.TABLEDIAMETERPER = TABLEDIAMETERPER;
    }

    /**
     * Separate from LW above.
     */
    private String LWD;

    public String getLWD() {
        return LWD;
    }

    public void setLWD(String LWD) {
        this.LWD = LWD;
    }

    /**
     * Flags held as text with null when unset. A test must compare strings, for example by calling
     * equals on a literal with this value as argument, to avoid a NullPointerException.
     */
    private String ISOUTSIDE;

    public String getISOUTSIDE() {
        return ISOUTSIDE;
    }

    public void setISOUTSIDE(String ISOUTSIDE) {
        this.ISOUTSIDE = ISOUTSIDE;
    }

    /**
     * Starts null, like IS_VIDEO_EXIST and IS_CERTIFICATE_EXIST.
     */
    private String IS_IMAGE_EXIST;

    public String getIS_IMAGE_EXIST() {
        return IS_IMAGE_EXIST;
    }

    public void setIS_IMAGE_EXIST(String IS_IMAGE_EXIST) {
        this.IS_IMAGE_EXIST = IS_IMAGE_EXIST;
    }

    private String IMAGE_A_URL;

    public String getIMAGE_A_URL() {
        return IMAGE_A_URL;
    }

    public void setIMAGE_A_URL(String IMAGE_A_URL) {
        this.IMAGE_A_URL = IMAGE_A_URL;
    }

    private String VIDEO_URL;

    public String getVIDEO_URL() {
        return VIDEO_URL;
    }

    public void setVIDEO_URL(String VIDEO_URL) {
        this.VIDEO_URL = VIDEO_URL;
    }

    /**
     * Separate from CERTIFICATEURL and VERIFY_CERT_URL.
     */
    private String CERTIFICATE_URL;

    public String getCERTIFICATE_URL() {
        return CERTIFICATE_URL;
    }

    public void setCERTIFICATE_URL(String CERTIFICATE_URL) {
        this.CERTIFICATE_URL = CERTIFICATE_URL;
    }

    /**
     * Separate from starlength above.
     */
    private String STAR_LENGTH;

    public String getSTAR_LENGTH() {
        return STAR_LENGTH;
    }

    public void setSTAR_LENGTH(String STAR_LENGTH) {
        this.STAR_LENGTH = STAR_LENGTH;
    }

    private String IS_VIDEO_EXIST;

    public String getIS_VIDEO_EXIST() {
        return IS_VIDEO_EXIST;
    }

    public void setIS_VIDEO_EXIST(String IS_VIDEO_EXIST) {
        this.IS_VIDEO_EXIST = IS_VIDEO_EXIST;
    }

    private String IS_FANCY;

    public String getIS_FANCY() {
        return IS_FANCY;
    }

    public void setIS_FANCY(String IS_FANCY) {
        this.IS_FANCY = IS_FANCY;
    }

    /**
     * VERIFY_CERT_URL and the four SHARE_* fields start null and are stored exactly as received.
     */
    private String VERIFY_CERT_URL;

    public String getVERIFY_CERT_URL() {
        return VERIFY_CERT_URL;
    }

    public void setVERIFY_CERT_URL(String VERIFY_CERT_URL) {
        this.VERIFY_CERT_URL = VERIFY_CERT_URL;
    }

    private String SHARE_ALL_IMAGE_URL;

    public String getSHARE_ALL_IMAGE_URL() {
        return SHARE_ALL_IMAGE_URL;
    }

    public void setSHARE_ALL_IMAGE_URL(String SHARE_ALL_IMAGE_URL) {
        this.SHARE_ALL_IMAGE_URL = SHARE_ALL_IMAGE_URL;
    }

    private String SHARE_CERTIFICATE_URL;

    public String getSHARE_CERTIFICATE_URL() {
        return SHARE_CERTIFICATE_URL;
    }

    public void setSHARE_CERTIFICATE_URL(String SHARE_CERTIFICATE_URL) {
        this.SHARE_CERTIFICATE_URL = SHARE_CERTIFICATE_URL;
    }

    private String SHARE_VIDEO_URL;

    public String getSHARE_VIDEO_URL() {
        return SHARE_VIDEO_URL;
    }

    public void setSHARE_VIDEO_URL(String SHARE_VIDEO_URL) {
        this.SHARE_VIDEO_URL = SHARE_VIDEO_URL;
    }

    private String SHARE_DETAIL_URL;

    public String getSHARE_DETAIL_URL() {
        return SHARE_DETAIL_URL;
    }

    public void setSHARE_DETAIL_URL(String SHARE_DETAIL_URL) {
        this.SHARE_DETAIL_URL = SHARE_DETAIL_URL;
    }

    /**
     * Starts null and holds the date as received text.
     */
    private String REQUEST_DATE;

    public String getREQUEST_DATE() {
        return REQUEST_DATE;
    }

    public void setREQUEST_DATE(String REQUEST_DATE) {
        this.REQUEST_DATE = REQUEST_DATE;
    }

    /**
     * The setter's parameter is lowercase ratio; the field and key are Ratio.
     */
    private String Ratio;

    public String getRatio() {
        return Ratio;
    }

    public void setRatio(String ratio) {
        Ratio = ratio;
    }

    private String LUSTER;

    public String getLUSTER() {
        return LUSTER;
    }

    public void setLUSTER(String LUSTER) {
        this.LUSTER = LUSTER;
    }

    /**
     * Separate from HnACode1 above.
     */
    private String HNACODE;

    public String getHNACODE() {
        return HNACODE;
    }

    public void setHNACODE(String HNACODE) {
        this.HNACODE = HNACODE;
    }

    /**
     * Separate from girdle1 and GIRDLECONDITION.
     */
    private String GIRDLE;

    public String getGIRDLE() {
        return GIRDLE;
    }

    public void setGIRDLE(String GIRDLE) {
        this.GIRDLE = GIRDLE;
    }

    private String ORIGIN;

    public String getORIGIN() {
        return ORIGIN;
    }

    public void setORIGIN(String ORIGIN) {
        this.ORIGIN = ORIGIN;
    }

    private String MINESOFORIGIN;

    public String getMINESOFORIGIN() {
        return MINESOFORIGIN;
    }

    public void setMINESOFORIGIN(String MINESOFORIGIN) {
        this.MINESOFORIGIN = MINESOFORIGIN;
    }

    /**
     * ORDER_ID and ORDER_DETAIL_ID start null and are separate from ORDER_NO further down.
     */
    private String ORDER_ID;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    private String ORDER_DETAIL_ID;

    public String getORDER_DETAIL_ID() {
        return ORDER_DETAIL_ID;
    }

    public void setORDER_DETAIL_ID(String ORDER_DETAIL_ID) {
        this.ORDER_DETAIL_ID = ORDER_DETAIL_ID;
    }

    private String ORDER_AMOUNT;

    public String getORDER_AMOUNT() {
        return ORDER_AMOUNT;
    }

    public void setORDER_AMOUNT(String ORDER_AMOUNT) {
        this.ORDER_AMOUNT = ORDER_AMOUNT;
    }

    private String ORDER_DISCOUNT;

    public String getORDER_DISCOUNT() {
        return ORDER_DISCOUNT;
    }

    public void setORDER_DISCOUNT(String ORDER_DISCOUNT) {
        this.ORDER_DISCOUNT = ORDER_DISCOUNT;
    }

    private String ORDER_RATE;

    public String getORDER_RATE() {
        return ORDER_RATE;
    }

    public void setORDER_RATE(String ORDER_RATE) {
        this.ORDER_RATE = ORDER_RATE;
    }

    /**
     * The four COST_* fields start null and are separate from the ORDER_* and price fields, with
     * nothing here linking them.
     */
    private String COST_RAPARATE;

    public String getCOST_RAPARATE() {
        return COST_RAPARATE;
    }

    public void setCOST_RAPARATE(String COST_RAPARATE) {
        this.COST_RAPARATE = COST_RAPARATE;
    }

    private String COST_DISCOUNT;

    public String getCOST_DISCOUNT() {
        return COST_DISCOUNT;
    }

    public void setCOST_DISCOUNT(String COST_DISCOUNT) {
        this.COST_DISCOUNT = COST_DISCOUNT;
    }

    private String COST_RATE;

    public String getCOST_RATE() {
        return COST_RATE;
    }

    public void setCOST_RATE(String COST_RATE) {
        this.COST_RATE = COST_RATE;
    }

    private String COST_AMOUNT;

    public String getCOST_AMOUNT() {
        return COST_AMOUNT;
    }

    public void setCOST_AMOUNT(String COST_AMOUNT) {
        this.COST_AMOUNT = COST_AMOUNT;
    }

    /**
     * Separate from STONESTATUS above and STATUS further down.
     */
    private String STOCK_STATUS;

    public String getSTOCK_STATUS() {
        return STOCK_STATUS;
    }

    public void setSTOCK_STATUS(String STOCK_STATUS) {
        this.STOCK_STATUS = STOCK_STATUS;
    }

    /**
     * Starts null and is filled from the key COUNTRY_NAME.
     */
    private String COUNTRY_NAME;

    public String getCOUNTRY_NAME() {
        return COUNTRY_NAME;
    }

    public void setCOUNTRY_NAME(String COUNTRY_NAME) {
        this.COUNTRY_NAME = COUNTRY_NAME;
    }

    private String GIRDLECONDITION;

    public String getGIRDLECONDITION() {
        return GIRDLECONDITION;
    }

    public void setGIRDLECONDITION(String GIRDLECONDITION) {
        this.GIRDLECONDITION = GIRDLECONDITION;
    }

    /**
     * CR_ANGLE, CR_HEIGHT, PV_ANGLE and PV_HEIGHT are text and start null.
     */
    private String CR_ANGLE;

    public String getCR_ANGLE() {
        return CR_ANGLE;
    }

    public void setCR_ANGLE(String CR_ANGLE) {
        this.CR_ANGLE = CR_ANGLE;
    }

    private String CR_HEIGHT;

    public String getCR_HEIGHT() {
        return CR_HEIGHT;
    }

    public void setCR_HEIGHT(String CR_HEIGHT) {
        this.CR_HEIGHT = CR_HEIGHT;
    }

    private String PV_ANGLE;

    public String getPV_ANGLE() {
        return PV_ANGLE;
    }

    public void setPV_ANGLE(String PV_ANGLE) {
        this.PV_ANGLE = PV_ANGLE;
    }

    private String PV_HEIGHT;

    public String getPV_HEIGHT() {
        return PV_HEIGHT;
    }

    public void setPV_HEIGHT(String PV_HEIGHT) {
        this.PV_HEIGHT = PV_HEIGHT;
    }

    private String SHADE;

    public String getSHADE() {
        return SHADE;
    }

    public void setSHADE(String SHADE) {
        this.SHADE = SHADE;
    }

    private String STAR;

    public String getSTAR() {
        return STAR;
    }

    public void setSTAR(String STAR) {
        this.STAR = STAR;
    }

    private String CAVITY;

    public String getCAVITY() {
        return CAVITY;
    }

    public void setCAVITY(String CAVITY) {
        this.CAVITY = CAVITY;
    }

    /**
     * Separate from CuletSize1 above.
     */
    private String CULETSIZE;

    public String getCULETSIZE() {
        return CULETSIZE;
    }

    public void setCULETSIZE(String CULETSIZE) {
        this.CULETSIZE = CULETSIZE;
    }

    private String CULETCONDITION;

    public String getCULETCONDITION() {
        return CULETCONDITION;
    }

    public void setCULETCONDITION(String CULETCONDITION) {
        this.CULETCONDITION = CULETCONDITION;
    }

    /**
     * Separate from the lowercase comment field above.
     */
    private String CERT_COMMENT;

    public String getCERT_COMMENT() {
        return CERT_COMMENT;
    }

    public void setCERT_COMMENT(String CERT_COMMENT) {
        this.CERT_COMMENT = CERT_COMMENT;
    }

    private String KEY_TO_SYMBOL;

    public String getKEY_TO_SYMBOL() {
        return KEY_TO_SYMBOL;
    }

    public void setKEY_TO_SYMBOL(String KEY_TO_SYMBOL) {
        this.KEY_TO_SYMBOL = KEY_TO_SYMBOL;
    }

    private String TREATMENT;

    public String getTREATMENT() {
        return TREATMENT;
    }

    public void setTREATMENT(String TREATMENT) {
        this.TREATMENT = TREATMENT;
    }

    /**
     * ExhibitionSrNo and IsDisExbSr start null and are separate from FAIR_SRNO.
     */
    private String ExhibitionSrNo;

    public String getExhibitionSrNo() {
        return ExhibitionSrNo;
    }

    public void setExhibitionSrNo(String ExhibitionSrNo) {
        this.ExhibitionSrNo = ExhibitionSrNo;
    }

    private String IsDisExbSr;

    public String getIsDisExbSr() {
        return IsDisExbSr;
    }

    public void setIsDisExbSr(String IsDisExbSr) {
        this.IsDisExbSr = IsDisExbSr;
    }

    /**
     * Separate from VIEWFLAG further down.
     */
    private String ViewLocationFlag;

    public String getViewLocationFlag() {
        return ViewLocationFlag;
    }

    public void setViewLocationFlag(String ViewLocationFlag) {
        this.ViewLocationFlag = ViewLocationFlag;
    }

    /**
     * Separate from LRHALF above.
     */
    private String LOWER_HALVES;

    public String getLOWER_HALVES() {
        return LOWER_HALVES;
    }

    public void setLOWER_HALVES(String LOWER_HALVES) {
        this.LOWER_HALVES = LOWER_HALVES;
    }

    private String BRAND;

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }

    private String VIEWFLAG;

    public String getVIEWFLAG() {
        return VIEWFLAG;
    }

    public void setVIEWFLAG(String VIEWFLAG) {
        this.VIEWFLAG = VIEWFLAG;
    }

    /**
     * Starts null and is held as text; no currency conversion happens in this class.
     */
    private String CURCODE;

    public String getCURCODE() {
        return CURCODE;
    }

    public void setCURCODE(String CURCODE) {
        this.CURCODE = CURCODE;
    }

    /**
     * CARTDATE and WatchListDATE hold dates as received text; null until set.
     */
    private String CARTDATE;

    public String getCARTDATE() {
        return CARTDATE;
    }

    public void setCARTDATE(String CARTDATE) {
        this.CARTDATE = CARTDATE;
    }

    private String WatchListDATE;

    public String getWatchListDATE() {
        return WatchListDATE;
    }

    public void setWatchListDATE(String WatchListDATE) {
        this.WatchListDATE = WatchListDATE;
    }

    /**
     * Starts null; filled from the key ViewUserCaption.
     */
    private String ViewUserCaption;

    public String getViewUserCaption() {
        return ViewUserCaption;
    }

    public void setViewUserCaption(String ViewUserCaption) {
        this.ViewUserCaption = ViewUserCaption;
    }

    /**
     * The setter's parameter is lowercase viewUser_id, but it assigns ViewUser_id, which is
     * separate from User_ID further down.
     */
    private String ViewUser_id;

    public String getViewUser_id() {
        return ViewUser_id;
    }

    public void setViewUser_id(String viewUser_id) {
        ViewUser_id = viewUser_id;
    }

    /**
     * Separate from Meas above. DIAMETER_MIN and DIAMETER_MAX below are also text, so comparing
     * them needs a parse.
     */
    private String MEASUREMENT;

    public String getMEASUREMENT() {
        return MEASUREMENT;
    }

    public void setMEASUREMENT(String MEASUREMENT) {
        this.MEASUREMENT = MEASUREMENT;
    }

    private String DIAMETER_MIN;

    public String getDIAMETER_MIN() {
        return DIAMETER_MIN;
    }

    public void setDIAMETER_MIN(String DIAMETER_MIN) {
        this.DIAMETER_MIN = DIAMETER_MIN;
    }

    private String DIAMETER_MAX;

    public String getDIAMETER_MAX() {
        return DIAMETER_MAX;
    }

    public void setDIAMETER_MAX(String DIAMETER_MAX) {
        this.DIAMETER_MAX = DIAMETER_MAX;
    }

    private String TOTAL_DEPTH;

    public String getTOTAL_DEPTH() {
        return TOTAL_DEPTH;
    }

    public void setTOTAL_DEPTH(String TOTAL_DEPTH) {
        this.TOTAL_DEPTH = TOTAL_DEPTH;
    }

    /**
     * Separate from CERTNO above.
     */
    private String LAB_REPORT_NO;

    public String getLAB_REPORT_NO() {
        return LAB_REPORT_NO;
    }

    public void setLAB_REPORT_NO(String LAB_REPORT_NO) {
        this.LAB_REPORT_NO = LAB_REPORT_NO;
    }

    private String IS_CERTIFICATE_EXIST;

    public String getIS_CERTIFICATE_EXIST() {
        return IS_CERTIFICATE_EXIST;
    }

    public void setIS_CERTIFICATE_EXIST(String IS_CERTIFICATE_EXIST) {
        this.IS_CERTIFICATE_EXIST = IS_CERTIFICATE_EXIST;
    }

    /**
     * ADATPER, ADATAMOUNT, BLIENDPER and BLIENDAMOUNT start null and are stored as received, with
     * no computation between them here.
     */
    private String ADATPER;

    public String getADATPER() {
        return ADATPER;
    }

    public void setADATPER(String ADATPER) {
        this.ADATPER = ADATPER;
    }

    private String ADATAMOUNT;

    public String getADATAMOUNT() {
        return ADATAMOUNT;
    }

    public void setADATAMOUNT(String ADATAMOUNT) {
        this.ADATAMOUNT = ADATAMOUNT;
    }

    private String BLIENDPER;

    public String getBLIENDPER() {
        return BLIENDPER;
    }

    public void setBLIENDPER(String BLIENDPER) {
        this.BLIENDPER = BLIENDPER;
    }

    private String BLIENDAMOUNT;

    public String getBLIENDAMOUNT() {
        return BLIENDAMOUNT;
    }

    public void setBLIENDAMOUNT(String BLIENDAMOUNT) {
        this.BLIENDAMOUNT = BLIENDAMOUNT;
    }

    /**
     * PRICEPER, NETAMOUNT and PRICEAMOUNT start null; this class does not derive any of them from
     * other fields.
     */
    private String PRICEPER;

    public String getPRICEPER() {
        return PRICEPER;
    }

    public void setPRICEPER(String PRICEPER) {
        this.PRICEPER = PRICEPER;
    }

    private String NETAMOUNT;

    public String getNETAMOUNT() {
        return NETAMOUNT;
    }

    public void setNETAMOUNT(String NETAMOUNT) {
        this.NETAMOUNT = NETAMOUNT;
    }

    private String PRICEAMOUNT;

    public String getPRICEAMOUNT() {
        return PRICEAMOUNT;
    }

    public void setPRICEAMOUNT(String PRICEAMOUNT) {
        this.PRICEAMOUNT = PRICEAMOUNT;
    }

    /**
     * Separate from STONE_NO above; the setter's parameter is lowercase stoneNo.
     */
    private String StoneNo;


    public String getStoneNo() {
        return StoneNo;
    }

    public void setStoneNo(String stoneNo) {
        StoneNo = stoneNo;
    }

    /**
     * MobileImage and TabImage start null and are chosen between by callers, not here.
     */
    private String MobileImage;

    public String getMobileImage() {
        return MobileImage;
    }

    public void setMobileImage(String mobileImage) {
        MobileImage = mobileImage;
    }

    private String TabImage;


    public String getTabImage() {
        return TabImage;
    }

    public void setTabImage(String tabImage) {
        TabImage = tabImage;
    }


    /**
     * The contact fields all start null. IMAGEPATH has no private modifier, so other classes in
     * this package can read or write it directly as well as through its accessors.
     */
    private String EMPLOYEENAME;
    private String MOBILE;
    private String EMAIL;
    private String WHATSAPP;
    private String SKYPE;
    String IMAGEPATH;
    private String QQ;
    private String WECHAT;

    public String getEMPLOYEENAME() {
        return EMPLOYEENAME;
    }

    public void setEMPLOYEENAME(String EMPLOYEENAME) {
        this.EMPLOYEENAME = EMPLOYEENAME;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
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

    public String getIMAGEPATH() {
        return IMAGEPATH;
    }

    public void setIMAGEPATH(String IMAGEPATH) {
        this.IMAGEPATH = IMAGEPATH;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWECHAT() {
        return WECHAT;
    }

    public void setWECHAT(String WECHAT) {
        this.WECHAT = WECHAT;
    }

    /**
     * Starts null and is filled from the key SEARCH_ID.
     */
    private String SEARCH_ID;

    public String getSEARCH_ID() {
        return SEARCH_ID;
    }

    public void setSEARCH_ID(String SEARCH_ID) {
        this.SEARCH_ID = SEARCH_ID;
    }

    /**
     * Its setter comes further down, after the order fields, but it writes this same field.
     */
    private String SAVED_SEARCH_NAME;


    public String getSAVED_SEARCH_NAME() {
        return SAVED_SEARCH_NAME;
    }

    /**
     * These accessors belong to ROWNUMBER, which is declared far above next to RAPDISPLAY.
     */
    public String getROWNUMBER() {
        return ROWNUMBER;
    }

    public void setROWNUMBER(String ROWNUMBER) {
        this.ROWNUMBER = ROWNUMBER;
    }

    /**
     * Separate from ViewUser_id above.
     */
    private String User_ID;

    public String getUser_ID() {
        return User_ID;
    }

    public void setUser_ID(String User_ID) {
        this.User_ID = User_ID;
    }

    /**
     * ORDER_NO, ORDER_DATE and the three TOTAL_* fields below start null and are stored as text.
     */
    private String ORDER_NO;

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    private String ORDER_DATE;

    public String getORDER_DATE() {
        return ORDER_DATE;
    }

    public void setORDER_DATE(String ORDER_DATE) {
        this.ORDER_DATE = ORDER_DATE;
    }

    private String TOTAL_STONES;

    public String getTOTAL_STONES() {
        return TOTAL_STONES;
    }

    public void setTOTAL_STONES(String TOTAL_STONES) {
        this.TOTAL_STONES = TOTAL_STONES;
    }

    private String TOTAL_CARATS;

    public String getTOTAL_CARATS() {
        return TOTAL_CARATS;
    }

    public void setTOTAL_CARATS(String TOTAL_CARATS) {
        this.TOTAL_CARATS = TOTAL_CARATS;
    }

    private String TOTAL_AMOUNT;

    public String getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
    }

    /**
     * Separate from STOCK_STATUS and STONESTATUS.
     */
    private String STATUS;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Starts null and is filled from the key NOTE.
     */
    private String NOTE;

    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    /**
     * Writes SAVED_SEARCH_NAME declared above; the parameter's odd capitalisation does not affect
     * which field is set.
     */
    public void setSAVED_SEARCH_NAME(String sAVED_SEARCH_NAME) {
        SAVED_SEARCH_NAME = sAVED_SEARCH_NAME;
    }

    /**
     * SEARCH_XML and SEARCH_QUERY are held as plain strings; nothing here parses or validates
     * them.
     */
    private String SEARCH_XML;

    public String getSEARCH_XML() {
        return SEARCH_XML;
    }

    public void setSEARCH_XML(String SEARCH_XML) {
        this.SEARCH_XML = SEARCH_XML;
    }

    private String SEARCH_QUERY;

    public String getSEARCH_QUERY() {
        return SEARCH_QUERY;
    }

    public void setSEARCH_QUERY(String SEARCH_QUERY) {
        this.SEARCH_QUERY = SEARCH_QUERY;
    }

    /**
     * Starts null and is filled from the key SOURCE.
     */
    private String SOURCE;

    public String getSOURCE() {
        return SOURCE;
    }

    public void setSOURCE(String SOURCE) {
        this.SOURCE = SOURCE;
    }

    /**
     * Starts null; the setter's parameter is tOTAL_DISCOUNT but it assigns this field.
     */
    private String TOTAL_DISCOUNT;


    public String getTOTAL_DISCOUNT() {
        return TOTAL_DISCOUNT;
    }

    public void setTOTAL_DISCOUNT(String tOTAL_DISCOUNT) {
        TOTAL_DISCOUNT = tOTAL_DISCOUNT;
    }

    /**
     * Both public fields start null, unlike FromSize and ToSize, which start as "". Direct writes
     * and the accessors below reach the same storage.
     */
    public String edtFromSize, edtToSize;

    public String getEdtFromSize() {
        return edtFromSize;
    }

    public void setEdtFromSize(String edtFromSize) {
        this.edtFromSize = edtFromSize;
    }

    public String getEdtToSize() {
        return edtToSize;
    }

    public void setEdtToSize(String edtToSize) {
        this.edtToSize = edtToSize;
    }

    /**
     * These six accessors read and write the public custPreBid* and custBid* fields declared
     * above, whose defaults are "".
     */
    public String getCustPreBidDisc() {
        return custPreBidDisc;
    }

    public void setCustPreBidDisc(String custPreBidDisc) {
        this.custPreBidDisc = custPreBidDisc;
    }

    public String getCustPreBidPrice() {
        return custPreBidPrice;
    }

    public void setCustPreBidPrice(String custPreBidPrice) {
        this.custPreBidPrice = custPreBidPrice;
    }

    public String getCustPreBidAMT() {
        return custPreBidAMT;
    }

    public void setCustPreBidAMT(String custPreBidAMT) {
        this.custPreBidAMT = custPreBidAMT;
    }

    public String getCustBidDisc() {
        return custBidDisc;
    }

    public void setCustBidDisc(String custBidDisc) {
        this.custBidDisc = custBidDisc;
    }

    public String getCustBidPrice() {
        return custBidPrice;
    }

    public void setCustBidPrice(String custBidPrice) {
        this.custBidPrice = custBidPrice;
    }

    public String getCustBidAMT() {
        return custBidAMT;
    }

    public void setCustBidAMT(String custBidAMT) {
        this.custBidAMT = custBidAMT;
    }

    /**
     * Returns the public DISPLAYCOLOR field, which is "" until set.
     */
    public String getDISPLAYCOLOR() {
        return DISPLAYCOLOR;
    }

    public void setDISPLAYCOLOR(String DISPLAYCOLOR) {
        this.DISPLAYCOLOR = DISPLAYCOLOR;
    }
}
