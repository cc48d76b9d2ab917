/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 */
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

/**
 * Each factory wraps its argument in a PropertyValue under the style-specification name, and
 * Layer.setProperties keys them by that name, so a later value for the same name replaces an
 * earlier one. The int colour overloads turn an ARGB int into text through colorToRgba: red, green
 * and blue are taken by shift and mask, and alpha is divided by 255f, so 0x80FF0000 gives
 * "rgba(255, 0, 0, 0.5019608)".
 */
public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }

    public static PropertyValue<Boolean> fillAntialias(Boolean value) {
        return new PropertyValue<>("fill-antialias", value);
    }

    public static PropertyValue<Float> fillOpacity(Float value) {
        return new PropertyValue<>("fill-opacity", value);
    }

    public static PropertyValue<String> fillColor(String value) {
        return new PropertyValue<>("fill-color", value);
    }

    public static PropertyValue<String> fillColor(int color) {
        return new PropertyValue<>("fill-color", colorToRgba(color));
    }

    public static PropertyValue<Expression> fillColor(Expression value) {
        return new PropertyValue<>("fill-color", value);
    }

    public static PropertyValue<String> lineColor(String value) {
        return new PropertyValue<>("line-color", value);
    }

    public static PropertyValue<String> lineColor(int color) {
        return new PropertyValue<>("line-color", colorToRgba(color));
    }

    public static PropertyValue<Expression> lineColor(Expression value) {
        return new PropertyValue<>("line-color", value);
    }

    public static PropertyValue<Float> lineWidth(Float value) {
        return new PropertyValue<>("line-width", value);
    }

    public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) {
        return new PropertyValue<>("icon-allow-overlap", value);
    }

    public static PropertyValue<Boolean> iconIgnorePlacement(Boolean value) {
        return new PropertyValue<>("icon-ignore-placement", value);
    }

    public static PropertyValue<String> iconAnchor(String value) {
        return new PropertyValue<>("icon-anchor", value);
    }

    public static PropertyValue<String> iconImage(String value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Expression> iconImage(Expression value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Float> iconSize(Float value) {
        return new PropertyValue<>("icon-size", value);
    }

    public static PropertyValue<Expression> iconSize(Expression value) {
        return new PropertyValue<>("icon-size", value);
    }

    public static PropertyValue<Boolean> textAllowOverlap(Boolean value) {
        return new PropertyValue<>("text-allow-overlap", value);
    }

    public static PropertyValue<Boolean> textIgnorePlacement(Boolean value) {
        return new PropertyValue<>("text-ignore-placement", value);
    }

    public static PropertyValue<String> textAnchor(String value) {
        return new PropertyValue<>("text-anchor", value);
    }

    public static PropertyValue<String> textColor(String value) {
        return new PropertyValue<>("text-color", value);
    }

    public static PropertyValue<String> textColor(int color) {
        return new PropertyValue<>("text-color", colorToRgba(color));
    }

    public static PropertyValue<Expression> textColor(Expression value) {
        return new PropertyValue<>("text-color", value);
    }

    public static PropertyValue<String> textField(String value) {
        return new PropertyValue<>("text-field", value);
    }

    public static PropertyValue<Expression> textField(Expression value) {
        return new PropertyValue<>("text-field", value);
    }

    public static PropertyValue<String[]> textFont(String[] value) {
        return new PropertyValue<>("text-font", value);
    }

    public static PropertyValue<Float> textSize(Float value) {
        return new PropertyValue<>("text-size", value);
    }

    public static PropertyValue<Expression> textSize(Expression value) {
        return new PropertyValue<>("text-size", value);
    }

    static String colorToRgba(int color) {
        return "rgba(" + ((color >> 16) & 0xFF) + ", " + ((color >> 8) & 0xFF) + ", " + (color & 0xFF) + ", "
                + (((color >>> 24) & 0xFF) / 255f) + ")";
    }
}
