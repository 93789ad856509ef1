/*
 * Draws one labelled input row for a Field: a single-line label on the left and, for STRING or
 * NUMBER fields, an outlined text field on the right. The field is either masked with a show/hide
 * toggle or bordered red or green by item.isError. Typed text goes through onValueChange into
 * item.param, and number fields only take text that isValidText accepts. On each composition
 * item.isError is recomputed from item.param: by validateParam for numbers and by an emptiness
 * check for strings. validateParam also sets the text field's own error styling in both variants.
 */
package composables.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import composables.data.enums.FieldType
import composables.data.enums.TextSize
import composables.data.models.Field
import kotlin.text.Regex

/**
 * Returns nothing; it reads and writes item.param and item.isError directly, so the caller's Field
 * holds both the input and its validity.
 */
@Composable
fun EntryField(
    item: Field
) {
    // Kept by remember, so the show/hide choice survives recompositions; it starts masked and
    // resets when this row leaves composition.
    val passwordVisible = remember { mutableStateOf(false) }
    // Maps the font size to a text field height in dp. For example, textSize 16 gives 35, so the
    // row is 60 dp tall before its 10 dp of vertical padding; any size not listed, such as 22,
    // falls back to 40.
    val heightItem = when(item.textSize){
        TextSize.size10.size-> 25
        TextSize.size12.size-> 25
        TextSize.size14.size-> 30
        TextSize.size16.size-> 35
        TextSize.size18.size-> 40
        TextSize.size20.size-> 45
        TextSize.size24.size-> 55
        TextSize.size28.size-> 65
        TextSize.size32.size-> 75
        else -> 40
    }
    //validation
    item.isError.value = if(item.type==FieldType.NUMBER) validateParam(item,item.param) else item.param.value.count()==0

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height((heightItem + 25).dp)
            .padding(start = 10.dp, top = 5.dp,end = 10.dp,bottom = 5.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ){
        // item.grid is the label's share of the row width, so 0.4 gives the label 40% and the
        // input column what remains; long labels are cut to one line with an ellipsis instead of
        // wrapping.
        Column(modifier = Modifier.fillMaxWidth(item.grid)) {
            Text(
                text = item.description,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(fontSize = item.textSize.sp)
            )
        }
        Column(verticalArrangement = Arrangement.Center, modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(), horizontalAlignment = Alignment.Start) {
            // Only STRING and NUMBER fields get an input; for any other type this column stays
            // empty and only the label shows.
            if(item.type==FieldType.STRING || item.type == FieldType.NUMBER)
                // Both variants share the same onValueChange logic and differ in masking, border
                // and placeholder.
                if(item.isPassword){
                    OutlinedTextField(
                        value = item.param.value,
                        onValueChange = { valueText ->
                            //проверяем тип
                            if(item.type==FieldType.STRING){//строка
                                item.param.value = valueText
                            } else{//число
                                // isValidText admits partial numbers such as "-" or "3." so typing
                                // can pass through them, and a match is stored even when it does
                                // not parse.
                                if(isValidText(valueText))
                                    item.param.value = valueText
                                // Text that is neither a partial number such as "-" nor a Double,
                                // such as "1a", is dropped, and the field keeps its previous value.
                                val value = valueText.toDoubleOrNull()
                                if(value != null){
                                    // Bounds are inclusive: with min 0 and max 10, "10" clears the
                                    // error and "10.5" sets it. The flag is provisional, because
                                    // changing param recomposes the row and the validation before
                                    // it recomputes isError with validateParam.
                                    item.isError.value = !(value <= item.max.toDouble() && value >= item.min.toDouble())
                                    item.param.value = valueText
                                }
                            }

                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        textStyle = TextStyle(fontSize = item.textSize.sp),
                        placeholder = {Text("Введите пароль", style = TextStyle(fontSize = item.textSize.sp))},
                        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                        isError = validateParam(item, item.param),
                        trailingIcon = {
                            val image = if (passwordVisible.value)
                                Icons.Filled.Visibility
                            else Icons.Filled.VisibilityOff

                            // Please provide localized description for accessibility services
                            val description = if (passwordVisible.value) "Hide password" else "Show password"

                            IconButton(onClick = remember { { passwordVisible.value = !passwordVisible.value } }) {
                                // Shows Visibility while the text is readable and VisibilityOff
                                // while masked; the remembered click lambda flips passwordVisible,
                                // which also switches the visual transformation.
                                Icon(imageVector  = image, description)
                            }
                        },

                    )
                }else{
                    // The border colour follows item.isError, so a STRING field turns red when
                    // empty and a NUMBER field turns red when validateParam fails; the placeholder
                    // shows the allowed range for numbers.
                    OutlinedTextField(
                        value = item.param.value,
                        onValueChange = { valueText ->
                            //проверяем тип
                            if(item.type==FieldType.STRING){//строка
                                item.param.value = valueText
                            } else{//число
                                if(isValidText(valueText))
                                    item.param.value = valueText
                                // Text that is neither a partial number such as "-" nor a Double
                                // is dropped, and the field keeps its previous value.
                                val value = valueText.toDoubleOrNull()
                                if(value != null){
                                    item.isError.value = !(value <= item.max.toDouble() && value >= item.min.toDouble())
                                    item.param.value = valueText
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .then(Modifier.border(2.dp,if(item.isError.value) Color.Red else Color.Green)),
                        textStyle = TextStyle(fontSize = item.textSize.sp),
                        placeholder = {Text(text = if(item.type==FieldType.NUMBER)"min: ${item.min}, max: ${item.max}" else "Введите значение", style = TextStyle(fontSize = item.textSize.sp))},
                        isError = validateParam(item, item.param)
                    )
                }

        }
    }
}

fun isValidText(text: String): Boolean {
    // Accepts an optional leading minus, digits and at most one dot: "-", ".", "12." and "-0.5"
    // match, while "1.2.3" and "1-2" do not. The empty string also matches.
    val regexPattern = "^-?\\d*[.]?\\d*$" // регулярное выражение, которое допускает только вводы чисел и только один раз "."
    return Regex(regexPattern).matches(text) // используется функция Regex().matches() для проверки соответствия текста на соответствие регулярному выражению
}

/**
 * Branches are tried in order, so the emptiness check must stay ahead of the last-character check,
 * which would otherwise index -1 on an empty string.
 */
private fun validateParam(item: Field, param: MutableState<String>): Boolean {
    return when{
        // Returns true when the value is in error: a number outside [min, max], an empty string,
        // a lone "-", or a value ending in ".". For example, with min 0 and max 10, "12" and "4."
        // are errors, while "4" is not.
        param.value.toDoubleOrNull() != null && param.value.toDouble() > item.max.toDouble() || param.value.toDoubleOrNull() != null && param.value.toDouble() < item.min.toDouble() -> return true
        // A lone "-" does not parse as a number, so the range test above skips it and it is caught
        // here.
        param.value == "" || param.value == "-" -> return true
        // "4." parses as 4.0, so it can pass the range test and is caught here; "." and "-." do
        // not parse and also end here.
        param.value.toList()[param.value.count()-1].toString() == "." -> return true
        else -> false
    }
}
