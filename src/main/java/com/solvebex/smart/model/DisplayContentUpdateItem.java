/*
 * Mutable Lombok data bean for one content-update entry. The generated all-args constructor takes
 * its five fields in declaration order.
 */
package com.solvebex.smart.model;

import android.graphics.drawable.Drawable;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class DisplayContentUpdateItem {
    private DisplayContentUpdateType updateType;
    private int resourceId;
    private String updateName;

    private Drawable backgroungDrawable;
    private int textColor;

}
