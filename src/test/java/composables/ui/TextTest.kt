/*
 * Verifies that EasyText without a size follows the text size shared through ManagerUI, while an
 * explicit size stays fixed. fontSizeOf reads the laid-out font size through a semantics action.
 */
package composables.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import composables.data.enums.TextSize
import composables.manager.ManagerUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class TextTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun resetTextSize() = ManagerUI.changeTextSize(TextSize.size18)

    /**
     * The action fills the list with layout results, and single() fails unless exactly one result
     * comes back.
     */
    private fun fontSizeOf(text: String) = mutableListOf<TextLayoutResult>().also { results ->
        rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(results) }
    }.single().layoutInput.style.fontSize

    @Test
    fun easyTextFollowsSharedSizeUnlessSized() {
        rule.setContent {
            EasyText("shared")
            EasyText("fixed", 12)
        }
        // The size is changed after the content is set, so the check only passes if EasyText
        // recomposes on the shared change.
        ManagerUI.changeTextSize(TextSize.size28)
        rule.waitForIdle()
        assertEquals(28.sp, fontSizeOf("shared"))
        assertEquals(12.sp, fontSizeOf("fixed"))
    }
}
