/*
 * Callback interface whose single method receives a NazrField.
 */
package ir.evsavia.razavi.view.components.field;

import ir.evsavia.razavi.logic.webservices.models.NazrField;

public interface OnChangeFieldListener {
    void onChangeField(NazrField field);
}
