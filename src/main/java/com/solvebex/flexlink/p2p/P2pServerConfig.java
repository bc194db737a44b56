/*
 * Holds immutable P2P server settings: the port, device ID and extra key-value pairs, plus the
 * request listener, elevator number, project name and online flag stored in ServerConfig fields.
 */
package com.solvebex.flexlink.p2p;

import com.solvebex.flexlink.common.ServerConfig;
import com.solvebex.flexlink.net.ClientRequestListener;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Singular;
import lombok.ToString;

/**
 * P2P 服务端配置对象
 */
@Getter
@ToString
@EqualsAndHashCode
public class P2pServerConfig extends ServerConfig {
    public static final int DEFAULT_SERVER_PORT = 8585;

    private final int port;
    private final String deviceId;
    private final Map<String, String> extra;

    @Builder
    public P2pServerConfig(int port, String deviceId, @Singular("extra") Map<String, String> extra,
                           ClientRequestListener requestListener, String elevatorNo, String projectName, boolean online) {
        // Zero or negative input falls back to the default, so port(0) or an unset builder port
        // yields 8585.
        this.port = (port > 0) ? port : DEFAULT_SERVER_PORT;
        this.deviceId = deviceId;
        // The Lombok builder always supplies a map, so only direct constructor calls can hit the
        // null branch.
        this.extra = (extra == null) ? new HashMap<>() : extra;
        this.onRequestListener = requestListener;
        this.elevatorNo = elevatorNo;
        this.projectName = projectName;
        this.online = online;
    }
}
