// Stand-in for the Matomo SDK's QueryParams under its obfuscated name: the tracking parameters and their URL keys.
package yf;

public enum b_2 {
    USER_ID("uid"),
    VISIT_SCOPE_CUSTOM_VARIABLES("_cvar"),
    URL_PATH("url"),
    ACTION_NAME("action_name"),
    EVENT_CATEGORY("e_c"),
    EVENT_ACTION("e_a"),
    EVENT_NAME("e_n"),
    EVENT_VALUE("e_v"),
    DOWNLOAD("download"),
    ORDER_ID("ec_id"),
    REVENUE("revenue"),
    SUBTOTAL("ec_st"),
    TAX("ec_tx"),
    SHIPPING("ec_sh"),
    DISCOUNT("ec_dt"),
    ECOMMERCE_ITEMS("ec_items"),
    GOAL_ID("idgoal");

    private final String value;

    b_2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
