// Stand-in for Branch's Defines.Jsonkey under its obfuscated name: the JSON keys the callers name.
package io.branch.referral;

public enum r_2 {
    SearchQuery("search_query"),
    TransactionID("transaction_id"),
    Identity("identity");

    private final String key;

    r_2(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
