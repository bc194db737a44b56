/*
 * Generic page wrapper: page number, page size, total count and items.
 */
package com.solvebex.smart.model;

import java.util.List;

import lombok.Data;

@Data
public class PageResponse<T> {

    private int page;
    private int size;
    private int total;

    private List<T> list;
}
