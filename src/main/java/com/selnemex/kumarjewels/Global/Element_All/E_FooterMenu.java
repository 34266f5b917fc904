/*
 * Holds one footer menu entry as three strings: a title, an image path and a menu id. The
 * constructor sets all three at once, so the empty-string defaults are always overwritten, even by
 * null.
 */
package com.selnemex.kumarjewels.Global.Element_All;

public class E_FooterMenu {
    private String TITLE = "";
    private String IMGPATH = "";
    private String FOOTERMENUID = "";

    public E_FooterMenu(String strTITLE, String strImgPath,String strFooterMenuId) {
        this.TITLE = strTITLE;
        this.IMGPATH = strImgPath;
        this.FOOTERMENUID = strFooterMenuId;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getIMGPATH() {
        return IMGPATH;
    }

    public void setIMGPATH(String IMGPATH) {
        this.IMGPATH = IMGPATH;
    }

    public String getFOOTERMENUID() {
        return FOOTERMENUID;
    }

    public void setFOOTERMENUID(String FOOTERMENUID) {
        this.FOOTERMENUID = FOOTERMENUID;
    }
}
