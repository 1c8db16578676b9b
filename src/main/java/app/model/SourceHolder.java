/*
 * Wraps a cart item; the constructor's chat flag is not stored.
 */
package app.model;

import models.CartItem;

public class SourceHolder {
    public CartItem source;
    public SourceHolder(CartItem source, boolean chat) {
        this.source = source;
    }
}
