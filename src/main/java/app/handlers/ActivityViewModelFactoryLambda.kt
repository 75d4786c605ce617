/*
 * Supplies the activity's default ViewModel provider factory each time the function is invoked.
 */
package app.handlers

import androidx.activity.ComponentActivity

class ActivityViewModelFactoryLambda(
    val activity: ComponentActivity
) : () -> Any
{
    override fun invoke(): Any
    {
        return activity.defaultViewModelProviderFactory
    }
}
