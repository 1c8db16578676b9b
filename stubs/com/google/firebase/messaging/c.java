// Stand-in for a Firebase Messaging internal under its obfuscated name: a_2 is a task run once (a).
package com.google.firebase.messaging;

public final class c {
    public interface a_2 {
        void a();
    }
}
