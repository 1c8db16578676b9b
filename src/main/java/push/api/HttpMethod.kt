/*
 * Request methods a request in this package can declare; PushTokenRequest uses POST.
 */
package push.api

enum class HttpMethod {
    GET, POST
}
