package app;

import android.content.Intent;

import app.shopify.CustomerAccount;
import app.shopify.ResultCallback;

/** Test helper for the account tests: Shop.start(), a restart and a login. */
public final class AccountShop {
    private AccountShop() {
    }

    /** Shop.start() (a fresh install up to the home screen); returns the home screen's intent. */
    public static Intent start() {
        return Shop.start();
    }

    /** Start-up once more over what is stored (the next launch of the app). */
    public static void restart() {
        Shop.restart(null);
    }

    /** start(), then the demo customer logged in through the storefront stand-in. */
    public static Intent startLoggedIn() {
        Intent home = start();
        logIn("demo@example.com", "demo12345");
        return home;
    }

    /** start(), then a new customer (signed up with this email) logged in: for tests that change or delete the customer. */
    public static Intent startAsNewCustomer(String email) {
        Intent home = start();
        // A one-slot array, because the callback can only change effectively final state.
        boolean[] done = new boolean[1];
        CustomerAccount.signUp("Nora", "New", email, "secret123", new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... results) {
                // Set on any result, so the wait ends whether or not sign-up succeeded.
                done[0] = true;
            }
        });
        Shop.waitFor(() -> done[0]);
        logIn(email, "secret123");
        return home;
    }

    private static void logIn(String email, String password) {
        // success is ignored here too, so the wait ends on either result.
        boolean[] done = new boolean[1];
        CustomerAccount.login(email, password, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... results) {
                done[0] = true;
            }
        });
        Shop.waitFor(() -> done[0]);
    }
}
