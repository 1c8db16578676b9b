/*
 * Declares the callback that receives a single CartVariantModel result.
 */
package app.shopify

import models.CartVariantModel

interface CartVariantCallback {
    fun onResult(result: CartVariantModel)
}
