/*
 * Request body pairing a device id with a Firebase token, metadata and a platform number.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.logic.webservices.enums.ClientType;

public class SendFireBaseTokenToServerArgs {

    private String deviceId;
    private String fireBaseToken;
    private String metadata;
    private int platformType;

    public SendFireBaseTokenToServerArgs(String deviceId, String token, String metadata, ClientType clientType) {
        this.deviceId = deviceId;
        this.fireBaseToken = token;
        this.metadata = metadata;
        // Sends the enum's ordinal, so reordering the ClientType constants changes the number
        // sent; clientType must not be null.
        this.platformType = clientType.ordinal();
    }
}
