/*
 * Handles a click in one of three ways chosen by actionId, and casts target to the type that
 * branch needs. Action 0 checks the write-review form and builds a CreateProductReviewRequest from
 * the form and the product stored in Realm. It then shows a progress dialog and sends the request
 * through IntegrationEndpointsApi, with ReviewCreateCallback and CreateReviewDismissCallback
 * taking the reply. Action 1 leaves web checkout for the post-checkout screen, and every other
 * value posts a CategorySelectedEvent. A target of the wrong type for its actionId fails with a
 * ClassCastException.
 */
package app.callbacks4

import org.greenrobot.eventbus.EventBus
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonCreateReviewListActivity
import com.belrito.base.activity.CommonWebCheckoutActivity
import g9.EncodedImage
import i9.CategorySelectedEvent
import i9.CategorySelection
import io.realm.Realm
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.CreateProductReviewRequest
import io.swagger.client.model.ProductReviewPictureDto
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import java.util.UUID
import app.shopify.ReviewCreateCallback
import analytics.AppUtils
import analytics.DialogHelper
import analytics.ProductRepository
import com.belrito.R

class MultiActionClickListener2(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {

            0 -> {

                val activity = target as CommonCreateReviewListActivity
                activity.focusView.requestFocus()
                // Every empty field is marked in red instead of stopping at the first one, so the
                // user sees all missing fields at once. The flag records whether any of them
                // failed.
                var validationSuccess = true
                if (TextUtils.isEmpty(activity.nameEditText.text.toString())) {
                    activity.nameEditText.setHintTextColor(Color.RED)
                    activity.nameUnderline.setBackgroundColor(Color.RED)
                    validationSuccess = false
                }
                if (TextUtils.isEmpty(activity.emailEditText.text.toString())) {
                    activity.emailEditText.setHintTextColor(Color.RED)
                    activity.emailUnderline.setBackgroundColor(Color.RED)
                    validationSuccess = false
                }
                if (TextUtils.isEmpty(activity.titleEditText.text.toString())) {
                    activity.titleEditText.setHintTextColor(Color.RED)
                    activity.titleUnderline.setBackgroundColor(Color.RED)
                    validationSuccess = false
                }
                // The review body is marked differently: its label text and its background
                // drawable are tinted, instead of a hint and an underline.
                if (TextUtils.isEmpty(activity.reviewEditText.text.toString())) {
                    activity.reviewLabel.setTextColor(Color.RED)
                    AppUtils.tintDrawable(
                        activity,
                        activity.reviewEditText.background,
                        Color.RED,
                        1
                    )
                    validationSuccess = false
                }
                // Email format and star rating are checked only after all four fields are
                // non-empty. Each failure shows a single warning dialog and sends nothing.
                if (validationSuccess) {
                    if (!AppUtils.isValidEmail(activity.emailEditText.text.toString())) {
                        DialogHelper(activity).showWarningDialog(
                            activity.getString(R.string.application_alert_message_invalid_email),
                            activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                            null,
                            false
                        )
                    } else if (activity.ratingBar.rating == 0f) {
                        // A rating of exactly zero means no star was picked. No button label is
                        // passed to this dialog, unlike the email warning.
                        DialogHelper(activity).showWarningDialog(
                            activity.getString(R.string.write_review_alert_message_empty_star),
                            null,
                            null,
                            false
                        )
                    } else {
                        // A new request replaces any the activity held before. It gets the product
                        // id, the rounded rating, an empty string, and the stored product's title,
                        // handle, image URL and Shopify id.
                        val product =
                            ProductRepository.getProductById(Realm.getDefaultInstance(), activity.productId)
                        activity.reviewRequest = CreateProductReviewRequest()
                        if (!TextUtils.isEmpty(activity.productId)) {
                            activity.reviewRequest.e(activity.productId)
                        }
                        // Math.round rounds a half star up, so a rating of 3.5 is sent as 4 and
                        // 4.5 as 5.
                        val rate: Int = Math.round(activity.ratingBar.rating)
                        activity.reviewRequest.k(rate)
                        activity.reviewRequest.d("")
                        activity.reviewRequest.f(product.getTitle())
                        activity.reviewRequest.g(product.getHandle())
                        activity.reviewRequest.h(product.getImageUrl())
                        activity.reviewRequest.i(product.getShopifyId())
                        // Validation has already proved all four fields non-empty, so these guards
                        // only repeat that check.
                        if (!TextUtils.isEmpty(activity.nameEditText.text.toString())) {
                            activity.reviewRequest.a(activity.nameEditText.text.toString())
                        }
                        if (!TextUtils.isEmpty(activity.emailEditText.text.toString())) {
                            activity.reviewRequest.b(activity.emailEditText.text.toString())
                        }
                        if (!TextUtils.isEmpty(activity.titleEditText.text.toString())) {
                            activity.reviewRequest.l(activity.titleEditText.text.toString())
                        }
                        if (!TextUtils.isEmpty(activity.reviewEditText.text.toString())) {
                            activity.reviewRequest.j(activity.reviewEditText.text.toString())
                        }
                        // Images are attached only when upload is enabled. A null bitmap list
                        // leaves the list empty, and then no picture list is set on the request.
                        if (activity.isImageUploadEnabled) {
                            val adapter = activity.imageAdapter
                            val encodedImageDtoList: MutableList<EncodedImage> = ArrayList()
                            val bitmaps = adapter.bitmaps
                            if (bitmaps != null) {
                                for (bitmap in bitmaps) {
                                    // Each picked image is sent as a JPEG data URI
                                    val encodedImage = try {
                                        val stream = ByteArrayOutputStream()
                                        // Quality 50 gives a smaller payload than higher settings.
                                        // Base64.DEFAULT breaks long output into lines.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                                        val encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                                        EncodedImage(
                                            "data:image/jpeg;base64, $encoded",
                                            "android" + adapter.imageSuffix + ".png"
                                        )
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        EncodedImage("", "")
                                    }
                                    encodedImageDtoList.add(encodedImage)
                                }
                            }
                            if (encodedImageDtoList.size > 0) {
                                val pictureDTOList: MutableList<ProductReviewPictureDto> = ArrayList()
                                for (encodedImageDto in encodedImageDtoList) {
                                    val reviewPicture = ProductReviewPictureDto()
                                    // Empty data or an empty file name is left unset, so a failed
                                    // image becomes a picture DTO with neither field filled.
                                    if (!TextUtils.isEmpty(encodedImageDto.data)) {
                                        reviewPicture.a(encodedImageDto.data)
                                    }
                                    if (!TextUtils.isEmpty(encodedImageDto.fileName)) {
                                        reviewPicture.b(encodedImageDto.fileName)
                                    }
                                    pictureDTOList.add(reviewPicture)
                                }
                                activity.reviewRequest.c(pictureDTOList)
                            }
                        }
                        // The dialog and the activity are handed to CreateReviewDismissCallback,
                        // which goes to ReviewCreateCallback with the request.
                        val dialog: AlertDialog = AppUtils.createProgressDialog(activity.getActivityContext())
                        dialog.show()
                        // The string template turns a null product id into the text "null" instead
                        // of passing null on.
                        val productId: String = "${activity.productId}"
                        val request = activity.reviewRequest
                        val dismissCallback = CreateReviewDismissCallback(
                            activity,
                            dialog
                        )
                        try {
                            val application = BelritoApplication.instance
                            val apiClient = application.apiClient
                            val api = IntegrationEndpointsApi(apiClient)
                            apiClient.l(application.authToken)
                            // A new random UUID for each submission goes into the header map
                            // reached through api.a.b. The same id is given to
                            // ReviewCreateCallback, so the callback sees the id the request
                            // carried.
                            val requestId = UUID.randomUUID().toString()
                            api.a.b.put("x-shopney-request-id", requestId)
                            api.a(request, ReviewCreateCallback(request, requestId, dismissCallback, productId))
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            1 -> {

                val activity = target as CommonWebCheckoutActivity
                // The post-checkout screen is looked up by name through AppUtils, with true as the
                // second argument.
                val activityClass = AppUtils.getActivityClass(AppUtils.getPostCheckoutScreen(), true)
                val intent = Intent(activity, activityClass)
                // The extra is "review" when ProductRepository returns a product to review and
                // "order" otherwise.
                intent.putExtra(
                    "from",
                    if (ProductRepository.getProductToReview(Realm.getDefaultInstance()) != null) "review" else "order"
                )
                activity.startActivity(intent)
                // finish closes the checkout screen, so Back from the next screen does not return
                // to it.
                activity.finish()
            }

            else -> {

                // Any actionId other than 0 and 1 lands here, so target must be a
                // CategorySelection. Its category is copied into a new event for EventBus
                // subscribers.
                val selection = target as CategorySelection
                val eventBus = EventBus.getDefault()
                val categorySelectedEvent: CategorySelectedEvent =
                    CategorySelectedEvent()
                categorySelectedEvent.category = selection.category
                eventBus.post(categorySelectedEvent)
            }
        }
    }
}
