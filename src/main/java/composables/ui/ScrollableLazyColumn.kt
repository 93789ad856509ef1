/*
 * Wraps a LazyColumn in a Box with a vertical scrollbar overlaid on its right edge. The list and
 * the scrollbar share one LazyListState, so scrolling either one moves the other. Mouse drags on
 * the list also scroll it, and the scrollbar takes its colours from the color parameter.
 */
package composables.ui

import androidx.compose.foundation.LocalScrollbarStyle
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch

/**
 * The default scrollState is remembered here, but a caller can pass its own to read or set the
 * scroll position from outside.
 */
@Composable
fun ScrollableLazyColumn(
    modifier: Modifier = Modifier,
    color: Color = Color.LightGray,
    scrollState: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit
) {

    // onDelta is not a suspend function and scrollBy is, so each drag delta launches a coroutine
    // in this scope to apply the scroll.
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier
    ) {

        // Dragging the list scrolls it in the opposite direction of the drag delta
        val state = rememberDraggableState(onDelta = {scope.launch { scrollState.scrollBy(-it) }})

        // The draggable modifier sends vertical drag deltas to the state above; without it the
        // list would scroll only by wheel or scrollbar.
        LazyColumn(
            modifier = Modifier.draggable(
                orientation = Orientation.Vertical,
                state = state
            ),
            state = scrollState,
            content = content
        )

        // With the default LightGray, the idle thumb is LightGray at 0.7 alpha and turns fully
        // opaque on hover.
        VerticalScrollbar(
            adapter = rememberScrollbarAdapter(
                scrollState = scrollState
            ),
            modifier = Modifier
                .align(Alignment.CenterEnd),
            style = LocalScrollbarStyle.current.copy(
                unhoverColor = color.copy(alpha = 0.7f),
                hoverColor = color
            )
        )
    }
}
