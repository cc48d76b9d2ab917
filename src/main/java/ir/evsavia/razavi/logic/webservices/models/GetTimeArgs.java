/*
 * Has no fields, so an instance carries no request data.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class GetTimeArgs {

}
