/*
 * Describes one input field whose value and error flag are Compose state, so edits and validation
 * redraw observers.
 */
package composables.data.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import composables.data.enums.FieldType
import composables.data.enums.TextSize

/**
 * The value stays a String for every type; min and max default to 0 and 1.
 */
data class Field(
    val description: String,
    val type: FieldType,
    val param: MutableState<String>,
    val textSize: Int = TextSize.size18.size,
    val isPassword: Boolean = false,
    val grid: Float = 0.3f,
    val min: Number = 0,
    val max: Number = 1,
    val isError: MutableState<Boolean> = mutableStateOf(false)
)
