/*
 * Sends the nazr type, the filled form values and the stored phone number to the server, and
 * passes the returned payment address on in a PaymentUrlEvent, which is the job's whole output.
 */
package ir.evsavia.razavi.logic.jobs.tasks.requests;

import android.content.Context;

import java.util.List;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.PaymentUrlEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.CreateNazrLinkArgs;
import ir.evsavia.razavi.logic.webservices.models.CreateNazrLinkModel;
import ir.evsavia.razavi.model.preference.PrefSettings;

/**
 * Registers a nazr of a type with the form's values (and the user's phone number) and asks the
 * server for the payment gateway's address to pay it.
 */
public class CreatePaymentJob extends Job {
    public static final String ROUTE = "Nazr/CreateNazrLink";
    private final long nazrTypeId;
    private final List<CreateNazrLinkArgs.NazrResultData> data;

    public CreatePaymentJob(int jobId, long nazrTypeId, List<CreateNazrLinkArgs.NazrResultData> data) {
        super(jobId);
        this.nazrTypeId = nazrTypeId;
        this.data = data;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The phone number is read from PrefSettings when the job runs, so it is whatever is
        // stored at that moment rather than at construction.
        CreateNazrLinkArgs args = new CreateNazrLinkArgs(PrefSettings.getInstance(context).getPhoneNumber(), nazrTypeId, data);
        CreateNazrLinkModel model = ApiClient.getInstance(context).post(ROUTE, args, CreateNazrLinkModel.class);
        // The address comes from the nested result object of the reply.
        return new PaymentUrlEvent(getJobId(), model.getmCreateNazrLinkResult().getPayUrl());
    }
}
