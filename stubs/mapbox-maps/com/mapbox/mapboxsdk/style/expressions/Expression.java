/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 * Expressions are kept as trees and evaluated against GeoJSON features for filters and queries.
 */
package com.mapbox.mapboxsdk.style.expressions;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Expression {
    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public String getOperator() {
        return operator;
    }

    public static Expression literal(Object value) {
        return new Expression("literal", value);
    }

    public static Expression literal(String value) {
        return new Expression("literal", value);
    }

    public static Expression literal(Number value) {
        return new Expression("literal", value);
    }

    public static Expression literal(boolean value) {
        return new Expression("literal", value);
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public static Expression geometryType() {
        return new Expression("geometry-type");
    }

    public static Expression eq(Expression left, Expression right) {
        return new Expression("==", left, right);
    }

    public static Expression eq(Expression left, String right) {
        return eq(left, literal(right));
    }

    public static Expression eq(Expression left, Number right) {
        return eq(left, literal(right));
    }

    public static Expression eq(Expression left, boolean right) {
        return eq(left, literal(right));
    }

    public static Expression neq(Expression left, Expression right) {
        return new Expression("!=", left, right);
    }

    public static Expression any(Expression... input) {
        return new Expression("any", (Object[]) input);
    }

    public static Expression all(Expression... input) {
        return new Expression("all", (Object[]) input);
    }

    public static Expression toColor(Expression input) {
        return new Expression("to-color", input);
    }

    /** Value of this expression for a feature: String, Number, Boolean or null. */
    public Object evaluate(Feature feature) {
        // The SDK's Expression leaves evaluation to the native renderer, while this stub evaluates
        // the tree in Java, and any operator not listed below throws
        // UnsupportedOperationException.
        switch (operator) {
            case "literal":
                return arguments[0];
            case "get": {
                if (feature == null || !feature.hasProperty((String) arguments[0])) return null;
                JsonElement e = feature.getProperty((String) arguments[0]);
                if (e == null || e.isJsonNull()) return null;
                if (e.isJsonPrimitive()) {
                    JsonPrimitive p = e.getAsJsonPrimitive();
                    if (p.isBoolean()) return p.getAsBoolean();
                    if (p.isNumber()) return p.getAsDouble();
                    return p.getAsString();
                }
                return e.toString();
            }
            case "geometry-type":
                return feature == null || feature.geometry() == null ? null : feature.geometry().type();
            case "==":
                return same(value(arguments[0], feature), value(arguments[1], feature));
            case "!=":
                return !same(value(arguments[0], feature), value(arguments[1], feature));
            case "any":
                for (Object a : arguments) if (Boolean.TRUE.equals(value(a, feature))) return true;
                return false;
            case "all":
                for (Object a : arguments) if (!Boolean.TRUE.equals(value(a, feature))) return false;
                return true;
            case "to-color":
                // to-color returns its input unconverted, so a colour string stays a string,
                // whereas the style specification turns it into a colour value.
                return value(arguments[0], feature);
            default:
                throw new UnsupportedOperationException("Expression operator " + operator);
        }
    }

    private static Object value(Object argument, Feature feature) {
        return argument instanceof Expression ? ((Expression) argument).evaluate(feature) : argument;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** The expression in the style specification's array form. */
    public Object[] toArray() {
        List<Object> out = new ArrayList<>();
        out.add(operator);
        for (Object a : arguments) out.add(a instanceof Expression ? ((Expression) a).toArray() : a);
        return out.toArray();
    }

    @Override
    public String toString() {
        return Arrays.deepToString(toArray());
    }
}
