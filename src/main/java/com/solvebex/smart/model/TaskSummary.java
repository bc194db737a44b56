/*
 * Holds one task's progress counts and creation details as Gson reads them from JSON, with Lombok
 * @Data generating accessors, equals, hashCode and toString.
 */
package com.solvebex.smart.model;

import lombok.Data;
import com.google.gson.annotations.SerializedName;

@Data
public class TaskSummary {
    private String id;
    private String name;
    private int type;
    /**
     * The JSON key status fills this boolean, read as true when every device has completed.
     */
    @SerializedName("status")
    private boolean allCompleted;
    private int total;
    @SerializedName("completedTotal")
    private int completedCount;
    @SerializedName("failedTotal")
    private int failedCount;
    @SerializedName("updatingTotal")
    private int updatingCount;
    @SerializedName("createAt")
    private long createdAt;
    @SerializedName("createName")
    private String createdBy;
}
