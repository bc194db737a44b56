/*
 * Lombok data bean pairing an image Uri with a required width and height, which the constructor
 * takes in that order.
 */
package com.solvebex.smart.model;

import android.net.Uri;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class DisplayPicturesUpdateItem {
    private Uri imageUri;
    private int requiredWidth;
    private int requiredHeight;
}
