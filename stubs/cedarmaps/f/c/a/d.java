/*
 * Stand-in for the style configurator of the CedarMaps Android SDK (inferred; imported under its
 * obfuscated name f.c.a.d, not served by any registry). a(style, callback) hands back a Mapbox
 * Style.Builder for the style: here a local style with a background layer in the style's colour,
 * as the vendor's tiles are not reachable.
 */
package f.c.a;

import com.mapbox.mapboxsdk.maps.Style;

public final class d {
    private d() {
    }

    public static void a(c style, f.c.a.h.b callback) {
        if (style == null) {
            callback.onFailure("No map style given");
            return;
        }
        String colour = style == c.VECTOR_DARK ? "#263238" : "#F2EFE9";
        callback.onSuccess(new Style.Builder().fromJson("{\"version\":8,\"name\":\"" + style.name()
                + "\",\"sources\":{},\"layers\":[{\"id\":\"background\",\"type\":\"background\","
                + "\"paint\":{\"background-color\":\"" + colour + "\"}}]}"));
    }
}
