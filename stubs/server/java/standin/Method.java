// Stand-in for the app's web service, for tests and local runs: one SOAP method.
package standin;

/**
 * Answers one call: reads the request, changes or reads the store, and fills the reply (rows and
 * the ZMESSAGE outcome). Calls are serialised on the store, so a method never sees another one
 * half done.
 */
public interface Method {
    void call(Request req, Reply reply, Store store);
}
