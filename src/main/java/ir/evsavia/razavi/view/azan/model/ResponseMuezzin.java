/*
 * Wraps a web-service response whose payload is a list of Muezzin entries, kept on top of the
 * shared Model base.
 */
package ir.evsavia.razavi.view.azan.model;

import ir.evsavia.razavi.logic.webservices.models.Model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseMuezzin extends Model {
    private ArrayList<Muezzin> result= new ArrayList<>();

    public final ArrayList<Muezzin> getResult() {
        return this.result;
    }

    /**
     * The Kotlin runtime check throws on null, so result is never null: it starts as an empty list
     * and can only be replaced by another list.
     */
    public final void setResult(ArrayList<Muezzin> result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }
}
