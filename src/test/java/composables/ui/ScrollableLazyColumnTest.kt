/*
 * Checks that ScrollableLazyColumn scrolls on a mouse drag and writes its position into the
 * LazyListState the caller passes in. Fifty 50dp items sit in a 200dp box, so only the first few
 * are composed at the start.
 */
package composables.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ScrollableLazyColumnTest {
    @get:Rule
    val rule = createComposeRule()

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun mouseDragScrollsListAndCallersState() {
        // The test owns this state so it can read the scroll position afterwards.
        val state = LazyListState()
        rule.setContent {
            ScrollableLazyColumn(Modifier.size(200.dp), scrollState = state) {
                items(50) { Text("Item $it", Modifier.height(50.dp)) }
            }
        }
        // A lazy list composes only visible items, so an item far down has no node yet.
        rule.onNodeWithText("Item 20").assertDoesNotExist()

        rule.onRoot().performMouseInput {
            press()
            // The button stays pressed across ten upward 100-pixel moves, which drags the content
            // up.
            repeat(10) { moveBy(Offset(0f, -100f)) }
            release()
        }
        rule.onNodeWithText("Item 20").assertIsDisplayed()
        // An index past 10 shows that the drag moved the state the caller passed in.
        assertTrue(state.firstVisibleItemIndex > 10)
    }
}
