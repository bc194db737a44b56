/*
 * Same shape as PageResponse; list holds one page of T.
 */
package com.solvebex.smart.model;

import java.util.List;

import lombok.Data;

@Data
public class PageResult<T> {

    private int page;
    private int size;
    private int total;

    private List<T> list;
}
