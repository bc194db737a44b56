/*
 * Gson model of task tallies, reading completed, failed and updating counts from keys ending in
 * Total.
 */
package com.solvebex.smart.model;

import lombok.Data;
import com.google.gson.annotations.SerializedName;

@Data
public class TaskCountResponse {

    /**
     * An absent key leaves the count at zero.
     */
    @SerializedName("completedTotal")
    private int completed;
    @SerializedName("failedTotal")
    private int failed;
    @SerializedName("updatingTotal")
    private int updating;
}
