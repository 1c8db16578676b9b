package app.callbacks4

import java.util.Locale

// String.toUpperCase() of older Kotlin (now an error): the text in capitals by the device's locale.
internal fun String.toUpperCase(): String = uppercase(Locale.getDefault())
