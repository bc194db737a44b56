/*
 * Lombok bean whose generated constructor takes the page id first, then the page name.
 */
package com.solvebex.smart.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 由页面编号和页面名称组成。页面名称是要显示在界面上的文字。
 */
@AllArgsConstructor
@Data
public class DisplayUpdatePageInfo {
    private DisplayUpdatePageId pageId;
    private String pageName;
}
