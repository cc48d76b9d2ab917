/*
 * Request arguments storing a ClientType as its constant name; a null type throws
 * NullPointerException at construction.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.logic.webservices.enums.ClientType;

public class ClientAppVersionArgs {

    private String type;

    public ClientAppVersionArgs(ClientType type) {
        this.type = type.name();
    }

    public String getType() {
        return type;
    }

}
