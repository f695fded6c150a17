package com.evrivia.model;

/**
 * One country of assets/countries.json: its name, dial code ("+1"), ISO code ("US") and flag text.
 */
public class CountryModel {

    private String name;
    private String dialCode;
    private String code;
    private String flag;

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }
}
