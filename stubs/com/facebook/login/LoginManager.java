// Stand-in for the Facebook SDK's LoginManager (Facebook's servers can't be reached here): holds whether a user is
// logged in with Facebook.
package com.facebook.login;

public class LoginManager {
    public volatile boolean loggedIn;

    /** logOut(): forgets the logged-in user. */
    public void f() {
        // Only the flag is cleared; the SDK also drops the access token and profile.
        loggedIn = false;
    }
}
