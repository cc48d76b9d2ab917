/*
 * Request body for fetching tile messages, which sends both enums to the server as integers.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.enums.ClientType;
import ir.evsavia.razavi.logic.webservices.enums.TileMessageType;

public class GetTilesMessagesArgs {
    public GetTilesMessagesArgs(TileMessageType tileType, ClientType clientType){
        // ordinal() sends the constant's position, so the third constant goes out as 2, and
        // reordering either enum changes what the server receives.
        mTileType = tileType.ordinal();
        mClintType = clientType.ordinal();

    }
    @SerializedName("tileType")
    private int mTileType;
    @SerializedName("clientType")
    private int mClintType;

}
