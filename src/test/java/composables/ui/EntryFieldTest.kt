/*
 * Tests the EntryField composable by rendering it for a Field and reading back the field's param
 * and isError states after each UI action. Each test sets the content and drives the editable text
 * node. It waits for idle so recomposition and state writes have landed, then asserts on the
 * field's states or on the rendered nodes. The cases cover plain text, numeric filtering and range
 * checks, password masking and its toggle, and toggle fields that have no text input. A last case
 * calls the isValidText helper directly.
 */
package composables.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import composables.data.enums.FieldType
import composables.data.models.Field
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class EntryFieldTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * This is a getter, so the node is looked up again on each use and survives recomposition. It
     * matches any node with a set-text action, so each test must render exactly one editable
     * field.
     */
    private val input get() = rule.onNode(hasSetTextAction())

    @Test
    fun textFieldStoresInputAndFlagsEmptyValue() {
        val field = Field("Name", FieldType.STRING, mutableStateOf(""))
        rule.setContent { EntryField(field) }
        // An empty starting value is expected to count as an error before the user types anything.
        rule.waitForIdle()
        assertTrue(field.isError.value)

        input.performTextInput("abc")
        rule.waitForIdle()
        assertEquals("abc", field.param.value)
        assertFalse(field.isError.value)
    }

    @Test
    fun numberFieldDropsNonNumbersAndChecksRange() {
        val field = Field("Count", FieldType.NUMBER, mutableStateOf(""), min = 0, max = 10)
        rule.setContent { EntryField(field) }
        // With min 0 and max 10, the range hint is expected to be shown as visible text.
        rule.onNodeWithText("min: 0, max: 10").assertExists()

        input.performTextInput("5")
        rule.waitForIdle()
        assertEquals("5", field.param.value)
        assertFalse(field.isError.value)

        // The letter is expected to be rejected outright, so the stored value stays "5" instead of
        // becoming "5a".
        input.performTextInput("a")
        rule.waitForIdle()
        assertEquals("5", field.param.value)

        // These values are stored as typed but flagged: "12" is above max 10, "-1" is below min 0,
        // and "4." is an unfinished decimal.
        for (value in listOf("12", "-1", "4.")) {
            input.performTextReplacement(value)
            rule.waitForIdle()
            assertEquals(value, field.param.value)
            assertTrue(value, field.isError.value)
        }

        // A lone "-" is kept but flagged, and the next digit appends to it to give "-3".
        input.performTextReplacement("")
        input.performTextInput("-")
        rule.waitForIdle()
        assertTrue(field.isError.value)
        input.performTextInput("3")
        rule.waitForIdle()
        assertEquals("-3", field.param.value)
    }

    @Test
    fun passwordNumberFieldFlagsOnlyValuesOutOfRange() {
        // The value starts in range at "5". After a rejected letter and a replacement back to "5",
        // no error is expected.
        val field = Field("Pin", FieldType.NUMBER, mutableStateOf("5"), isPassword = true, min = 0, max = 10)
        rule.setContent { EntryField(field) }
        input.performTextInput("a")
        input.performTextReplacement("5")
        rule.waitForIdle()
        assertEquals("5", field.param.value)
        assertFalse(field.isError.value)
    }

    @Test
    fun passwordFieldShowsAndHidesValue() {
        val field = Field("Password", FieldType.STRING, mutableStateOf("secret"), isPassword = true)
        rule.setContent { EntryField(field) }
        // The value is masked as one bullet per character, so "secret" shows six bullets.
        input.assertTextEquals("\u2022".repeat(6))

        // The toggle's content description is expected to switch between "Show password" and "Hide
        // password" with each click.
        rule.onNodeWithContentDescription("Show password").performClick()
        input.assertTextEquals("secret")

        rule.onNodeWithContentDescription("Hide password").performClick()
        input.assertTextEquals("\u2022".repeat(6))
    }

    @Test
    fun toggleFieldShowsLabelWithoutInput() {
        val field = Field("Enabled", FieldType.TOGGLE, mutableStateOf("true"))
        rule.setContent { EntryField(field) }
        rule.onNodeWithText("Enabled").assertExists()
        // A toggle field is expected to show its label without any editable text node.
        input.assertDoesNotExist()
    }

    @Test
    fun isValidTextAcceptsOnlyNumericText() {
        // A sign and one decimal point are accepted, while letters and a second point are
        // rejected.
        assertTrue(isValidText("-3.5"))
        assertFalse(isValidText("1a"))
        assertFalse(isValidText("1.2.3"))
    }
}
