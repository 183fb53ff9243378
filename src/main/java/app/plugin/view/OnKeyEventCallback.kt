/*
 * Listener that CustomView calls with a random number, as text, on each button tap.
 */
package app.plugin.view

interface OnKeyEventCallback {
    fun onKeyEvent(message: String)
}
