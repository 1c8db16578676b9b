// Stand-in for a request library's queued request (a request waiting in a RequestQueue).
package requests;

public class PendingRequest {
}
