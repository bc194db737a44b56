package com.solvebex.smart.model;

import lombok.Data;
import m3.c_2;

@Data
public class TaskSummary {
    private String id;
    private String name;
    private int type;
    /**
     * Maps the key "status"; true means every device in the task has completed.
     */
    @c_2("status")
    private boolean allCompleted;
    private int total;
    /**
     * Counts come from separate keys and are not derived here from total.
     */
    @c_2("completedTotal")
    private int completedCount;
    @c_2("failedTotal")
    private int failedCount;
    @c_2("updatingTotal")
    private int updatingCount;
    @c_2("createAt")
    private long createdAt;
    @c_2("createName")
    private String createdBy;
}
