/*
 * Returns the activity's ViewModelStore when kind is 0, and its default CreationExtras for any
 * other kind, reading either value only when invoked.
 */
package app.handlers

import androidx.activity.ComponentActivity

class ActivityViewModelStoreLambda(
    val activity: ComponentActivity,
    val kind: Int
) : () -> Any
{
    override fun invoke(): Any
    {
        when (kind)
        {
            0 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
