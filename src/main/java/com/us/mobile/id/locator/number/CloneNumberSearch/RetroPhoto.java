/*
 * Holds the look-up answer, which Gson fills by matching each field name to a JSON key; a key
 * absent from the JSON leaves its field null or false, which an invalid-number answer does for
 * every String here.
 */
package com.us.mobile.id.locator.number.CloneNumberSearch;

/**
 * The number-validation API's answer, filled by Gson from its JSON fields.
 */
public class RetroPhoto {

    /**
     * Renaming any field stops Gson from filling it.
     */
    private boolean valid;
    private String local_format;
    private String country_code;
    private String country_name;
    private String location;
    private String carrier;
    private String line_type;

    public boolean getValid() {
        return valid;
    }

    public String getLocal_format() {
        return local_format;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getLocation() {
        return location;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getLine_type() {
        return line_type;
    }
}
