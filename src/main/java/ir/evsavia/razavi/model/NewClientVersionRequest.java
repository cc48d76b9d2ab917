package ir.evsavia.razavi.model;

/** The client-version part of the start-up request (InitServiceArgs); no caller fills it yet. */
public class NewClientVersionRequest {
}
