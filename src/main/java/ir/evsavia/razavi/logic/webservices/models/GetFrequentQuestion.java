/*
 * Holds a web-service response whose result is one FrequentResponse, read and replaced through a
 * plain getter and setter.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.FrequentResponse;

public class GetFrequentQuestion extends Model {

    private FrequentResponse result;

    public FrequentResponse getResult() {
        return result;
    }

    public void setResult(FrequentResponse result) {
        this.result = result;
    }
}
