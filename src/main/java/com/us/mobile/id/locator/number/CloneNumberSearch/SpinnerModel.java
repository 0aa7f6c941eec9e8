package com.us.mobile.id.locator.number.CloneNumberSearch;

/**
 * One spinner row: the dialling code, such as "+91", and the country name.
 */
public class SpinnerModel {

    private String code;
    private String countryName;

    public SpinnerModel(String code, String countryName) {
        this.code = code;
        this.countryName = countryName;
    }

    public String getCode() {
        return code;
    }

    public String getCountryName() {
        return countryName;
    }
}
