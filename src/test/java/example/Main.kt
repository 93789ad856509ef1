/*
 * Desktop demo that shows a window with a scrollable form. Its buttons change the shared text
 * size.
 */
package example

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import composables.data.enums.FieldType
import composables.data.enums.TextSize
import composables.data.models.Field
import composables.manager.ManagerUI
import composables.ui.EasyText
import composables.ui.EntryField
import composables.ui.ScrollableLazyColumn

fun main() = application {
    // The form has one field of each type, plus a ranged number and a password. Twenty extra notes
    // numbered from 1 make 24 rows, enough to need scrolling.
    val fields = listOf(
        Field("Name", FieldType.STRING, mutableStateOf("")),
        Field("Age", FieldType.NUMBER, mutableStateOf(""), min = 0, max = 120),
        Field("Password", FieldType.STRING, mutableStateOf(""), isPassword = true),
        Field("Enabled", FieldType.TOGGLE, mutableStateOf(""))
    ) + List(20) { Field("Note ${it + 1}", FieldType.STRING, mutableStateOf("")) }

    // Closing the window ends the whole application.
    Window(onCloseRequest = ::exitApplication, title = "composables example") {
        Column {
            EasyText("Composables example")
            Row {
                // These buttons set the shared size, which resizes text drawn without an explicit
                // size, such as the EasyText heading.
                Button(onClick = { ManagerUI.changeTextSize(TextSize.size28) }) { Text("Bigger") }
                Button(onClick = { ManagerUI.changeTextSize(TextSize.size12) }) { Text("Smaller") }
            }
            // Filling the remaining space lets the list take the height left below the heading and
            // buttons.
            ScrollableLazyColumn(Modifier.fillMaxSize()) {
                items(fields) { EntryField(it) }
            }
        }
    }
}
