/*
 * Keeps one shared text size in Compose state, starting at 18.
 */
package composables.manager

import androidx.compose.runtime.mutableStateOf
import composables.data.enums.TextSize

object ManagerUI {
    private val currentTextSize = mutableStateOf(TextSize.size18.size)

    /**
     * Reading this in a composable makes it redraw after changeTextSize.
     */
    val textSize: Int get() = currentTextSize.value

    fun changeTextSize(textSize: TextSize) {
        currentTextSize.value = textSize.size
    }
}
