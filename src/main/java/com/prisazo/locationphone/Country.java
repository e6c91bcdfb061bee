/*
 * Holds one country entry: a flag drawable resource id, a display name and a calling code. All
 * three are set only in the constructor and are read back through the getters, so an instance
 * never changes.
 */
package com.prisazo.locationphone;

/**
 * One row of CountryListActivity: a flag drawable, the country's name and its calling code.
 */
public class Country {

    private int image;
    private String name;
    private String code;

    public Country(int image, String name, String code) {
        this.image = image;
        this.name = name;
        this.code = code;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
