/*
 * Pairs an update state with a selected flag; Lombok generates both constructors and accessors.
 */
package com.solvebex.smart.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateStateFilter {
    private UpdateState updateState;
    private boolean selected;
}
