package com.us.mobile.id.locator.number.CloneNumberSearch;

/**
 * One spinner row: name holds the dialling code, such as "+91", and image the country name.
 */
public class SpinnerModel {

    private String name;
    private String image;

    public SpinnerModel(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
