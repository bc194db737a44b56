package com.solvebex.smart.model;

import lombok.Data;
import m3.c_2;

@Data
public class TaskCountResponse {

    /**
     * Fields are shorter than their keys; the annotations map completedTotal and the others.
     */
    @c_2("completedTotal")
    private int completed;
    @c_2("failedTotal")
    private int failed;
    @c_2("updatingTotal")
    private int updating;
}
