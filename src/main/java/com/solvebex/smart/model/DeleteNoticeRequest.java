/*
 * Holds the notice id and device id a delete request needs, both given to the constructor.
 */
package com.solvebex.smart.model;

import lombok.Data;

@Data
public class DeleteNoticeRequest {
    private String noticeId;
    private String deviceId;

    public DeleteNoticeRequest(String noticeId, String deviceId) {
        this.noticeId = noticeId;
        this.deviceId = deviceId;
    }
}
