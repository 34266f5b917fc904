/*
 * Holds one navigation item as four strings: a title, a raw id, an image icon and a total counter,
 * each read and replaced through a plain getter and setter.
 */
package com.selnemex.kumarjewels.Global.Element_All;

public class E_Navigation {
    private String Title = "";
    private String RawId = "";
    private String ImageIcon = "";
    /**
     * The three-argument constructor leaves this as an empty string. Only the four-argument
     * constructor or setTotalCounter gives it a value, so readers of getTotalCounter must handle
     * empty.
     */
    private String TotalCounter = "";

    public E_Navigation(String strTitle, String strRawd, String imgIcon) {

        Title = strTitle;
        RawId = strRawd;
        ImageIcon = imgIcon;
    }

    public E_Navigation(String strTitle, String strRawd, String imgIcon, String totalCounter ) {

        Title = strTitle;
        RawId = strRawd;
        ImageIcon = imgIcon;
        TotalCounter = totalCounter;
    }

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

    public void setImageIcon(String imageIcon) {
        this.ImageIcon = imageIcon;
    }

    public String getTotalCounter() {
        return TotalCounter;
    }

    public void setTotalCounter(String totalCounter) {
        TotalCounter = totalCounter;
    }
}
