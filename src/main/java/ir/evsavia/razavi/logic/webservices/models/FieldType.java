/*
 * The kinds of input a form field can be, from choice lists and text to numbers, images,
 * calculated values and dates.
 */
package ir.evsavia.razavi.logic.webservices.models;

public enum FieldType {
    DROPDOWN,
    RADIO,
    CHECK,
    TEXT_BOX,
    TEXT_AREA,
    NUMBER,
    IMAGE,
    CALC,
    DATE
}
