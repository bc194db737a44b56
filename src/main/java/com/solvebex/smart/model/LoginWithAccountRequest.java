/*
 * Carries an account name and password for account login; with no SerializedName, Gson uses the
 * field names as keys.
 */
package com.solvebex.smart.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LoginWithAccountRequest {
    private String account; // 用户账号
    private String password;

    public LoginWithAccountRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
