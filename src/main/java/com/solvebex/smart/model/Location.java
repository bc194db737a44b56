/*
 * Holds a postal address with a combined coordinate string and turns it into display text or
 * numeric coordinates. logLat is read as longitude then latitude, separated by a comma; the two
 * getters parse it independently and return null when it is blank or malformed. The display
 * methods join the non-empty parts with spaces, skipping any part that the text built so far
 * already ends with.
 */
package com.solvebex.smart.model;

import android.text.TextUtils;

import app.log.Logger;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

import app.util.TextUtils2;

@Data
public class Location {
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    @SerializedName("buildingName")
    private String buildingName;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("log_lat")
    private String logLat;

    /**
     * Takes the second comma-separated value, so "121.47,31.23" gives 31.23; a value without a
     * comma throws inside the try, is logged, and yields null.
     */
    public Double getLatitude() {
        if (TextUtils2.isNotBlank(logLat)) {
            try {
                return Double.parseDouble(logLat.trim().split(",")[1]);
            } catch (Exception e) {
                Logger.error(e, "解析经纬度时出错");
            }
        }
        return null;
    }

    /**
     * Takes the first value, so "121.47,31.23" gives 121.47.
     */
    public Double getLongitude() {
        if (TextUtils2.isNotBlank(logLat)) {
            try {
                return Double.parseDouble(logLat.trim().split(",")[0]);
            } catch (Exception e) {
                Logger.error(e, "解析经纬度时出错");
            }
        }
        return null;
    }

    /**
     * With country "China" and province and city both "Shanghai", the result is "China Shanghai",
     * since the city is already the suffix. An empty country leaves a leading space that the final
     * trim removes.
     */
    public String toDisplayString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(country)) {
            stringBuilder.append(country);
        }
        // endsWith matches any suffix, so a part that merely ends the previous text, such as
        // "Road" after "Nanjing Road", is dropped too.
        if (!TextUtils.isEmpty(province) && !stringBuilder.toString().endsWith(province)) {
            stringBuilder.append(" ");
            stringBuilder.append(province);
        }
        if (!TextUtils.isEmpty(city) && !stringBuilder.toString().endsWith(city)) {
            stringBuilder.append(" ");
            stringBuilder.append(city);
        }
        if (!TextUtils.isEmpty(district) && !stringBuilder.toString().endsWith(district)) {
            stringBuilder.append(" ");
            stringBuilder.append(district);
        }
        if (!TextUtils.isEmpty(street) && !stringBuilder.toString().endsWith(street)) {
            stringBuilder.append(" ");
            stringBuilder.append(street);
        }
        if (!TextUtils.isEmpty(buildingName) && !stringBuilder.toString().endsWith(buildingName)) {
            stringBuilder.append(" ");
            stringBuilder.append(buildingName);
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Same joining rules without the country; the province gets no separator, so the text starts
     * without a space.
     */
    public String toDisplayStringWithoutCountry() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(province) && !stringBuilder.toString().endsWith(province)) {
            stringBuilder.append("");
            stringBuilder.append(province);
        }
        if (!TextUtils.isEmpty(city) && !stringBuilder.toString().endsWith(city)) {
            stringBuilder.append(" ");
            stringBuilder.append(city);
        }
        if (!TextUtils.isEmpty(district) && !stringBuilder.toString().endsWith(district)) {
            stringBuilder.append(" ");
            stringBuilder.append(district);
        }
        if (!TextUtils.isEmpty(street) && !stringBuilder.toString().endsWith(street)) {
            stringBuilder.append(" ");
            stringBuilder.append(street);
        }
        if (!TextUtils.isEmpty(buildingName) && !stringBuilder.toString().endsWith(buildingName)) {
            stringBuilder.append(" ");
            stringBuilder.append(buildingName);
        }
        return stringBuilder.toString().trim();
    }
}
