/*
 * Shows text at the caller's size in sp, or at the shared ManagerUI.textSize when size is null.
 */
package composables.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import composables.manager.ManagerUI

@Composable
fun EasyText(
    text: String,
    size: Int? = null
){
    Text(
        text = text,
        modifier = Modifier,
        fontSize =  if (size != null) {
            size.sp
        }else{
            ManagerUI.textSize.sp
        }
    )
}
