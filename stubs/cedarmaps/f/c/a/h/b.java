/*
 * Stand-in for the style-configuration callback of the CedarMaps Android SDK (inferred; imported
 * under its obfuscated name f.c.a.h.b, not served by any registry).
 */
package f.c.a.h;

import com.mapbox.mapboxsdk.maps.Style;

public interface b {
    void onSuccess(Style.Builder builder);

    void onFailure(String message);
}
