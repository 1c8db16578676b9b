/*
 * Declares a class whose constructor takes nullable text but stores nothing.
 */
package app.util

class Label(text: String?)
