package com.solvebex.smart.model;

import lombok.Data;
import m3.c_2;

@Data
public class AppPackage {
    private String id;
    /**
     * The serialized field name differs from this Java field name.
     */
    @c_2("softwareName")
    private String name;
    private String packageName;
    private int versionCode;
    private String versionName;
    private long releaseDate;
    private String downloadUrl;

    /**
     * Serialized as "force". It marks an update the user must install.
     */
    @c_2("force")
    private boolean forceUpdate;
    @c_2("content")
    private I18nString changelog;

    /**
     * The size and file name are not renamed, so they map to fields of the same name.
     */
    private long size;
    private String fileName;
}
