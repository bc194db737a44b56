/*
 * Request body holding just a user id; Lombok generates accessors, equality and the no-argument
 * constructor.
 */
package com.solvebex.smart.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LoginWithIdRequest {

    private String userId;

    public LoginWithIdRequest(String userId) {
        this.userId = userId;
    }
}
