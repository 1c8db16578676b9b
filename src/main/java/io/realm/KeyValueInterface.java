/*
 * Declares accessors for a string key and value, plus visibility and active flags.
 */
package io.realm;

public interface KeyValueInterface {
    String getKey();

    void setVisible(boolean visible);

    void setKey(String key);

    String getValue();

    void setValue(String value);

    boolean isActive();
}
