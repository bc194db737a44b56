/*
 * Lombok bean for one config entry: a type string plus parameters of generic type T.
 */
package com.solvebex.smart.model;

import lombok.Data;

@Data
public class AiConfigs<T> {
    private String configType;
    private T configParam;
}
