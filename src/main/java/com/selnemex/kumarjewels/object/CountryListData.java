/*
 * Gson mapping for a country list response. The JSON array under GetCountryList fills countryList,
 * and each element becomes a CountryList whose three string fields match its COUNTRY_ID,
 * COUNTRY_NAME and COUNTRY_PINCODE keys.
 */
package com.selnemex.kumarjewels.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryListData {

    @SerializedName("GetCountryList")
    @Expose
    public List<CountryList> countryList = new ArrayList<>();

    public class CountryList {
        @SerializedName("COUNTRY_ID")
        @Expose
        public String cOUNTRY_ID;
        @SerializedName("COUNTRY_NAME")
        @Expose
        public String cOUNTRY_NAME;
        @SerializedName("COUNTRY_PINCODE")
        @Expose
        public String cOUNTRY_PINCODE;
    }
}
