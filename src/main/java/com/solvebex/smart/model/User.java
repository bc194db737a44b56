/*
 * Holds the profile the login calls return, including a token and a list of systems; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.solvebex.smart.model;

import java.util.List;

import lombok.Data;

@Data
public class User {
    private String id;
    private String account;
    private String userName;
    private String token;
    private String companyId;
    private String companyName;
    private String phone;
    private String tenantId;
    private String tenantName;
    private int type;
    private List<System> systems;

    /**
     * Inside User, the simple name System means this nested class, not java.lang.System.
     */
    @Data
    public static class System {
        private String id;
        private I18nString systemName;
        private I18nString description;
    }
}
