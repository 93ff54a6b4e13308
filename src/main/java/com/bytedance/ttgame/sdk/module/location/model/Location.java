/*
 * Read-only model with private fields and getters only. Nothing in this class sets a field, so any
 * field left unset reads as null, false, 0.0 or 0. Names come in pairs with an ASCII form,
 * followed by a country code, a disputed flag, coordinates and four numeric place ids.
 */
package com.bytedance.ttgame.sdk.module.location.model;

/** A place as the location service answers it: names (and their ASCII forms), codes, coordinates and GeoNames ids. */
public class Location {
    private String country;
    private String countryAsci;
    private String province;
    private String provinceAsci;
    private String city;
    private String cityAsci;
    private String district;
    private String districtAsci;
    private String countryCode;
    /**
     * False when not set, so a missing value reads the same as not disputed.
     */
    private boolean isDisputed;
    /**
     * The coordinates default to 0.0, so a missing position cannot be told apart from a real zero
     * latitude or longitude.
     */
    private double latitude;
    private double longitude;
    /**
     * The place ids default to 0 when absent, so 0 means no id.
     */
    private long countryGeoNameId;
    private long cityGeoNameId;
    private long districtGeoNameId;
    private long administrativeAreaGeoNameId;

    public String getCountry() {
        return country;
    }

    public String getCountryAsci() {
        return countryAsci;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceAsci() {
        return provinceAsci;
    }

    public String getCity() {
        return city;
    }

    public String getCityAsci() {
        return cityAsci;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictAsci() {
        return districtAsci;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isDisputed() {
        return isDisputed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getCountryGeoNameId() {
        return countryGeoNameId;
    }

    public long getCityGeoNameId() {
        return cityGeoNameId;
    }

    public long getDistrictGeoNameId() {
        return districtGeoNameId;
    }

    public long getAdministrativeAreaGeoNameId() {
        return administrativeAreaGeoNameId;
    }
}
