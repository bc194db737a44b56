/*
 * Lombok bean for an app package record. Gson maps the JSON keys softwareName, force and content
 * onto name, forceUpdate and changelog, and the other fields use their own names.
 */
package com.solvebex.smart.model;

import lombok.Data;
import com.google.gson.annotations.SerializedName;

@Data
public class AppPackage {
    private String id;
    @SerializedName("softwareName")
    private String name;
    private String packageName;
    private int versionCode;
    private String versionName;
    private long releaseDate;
    private String downloadUrl;

    @SerializedName("force")
    private boolean forceUpdate;
    @SerializedName("content")
    private I18nString changelog;

    private long size;
    private String fileName;
}
