// Signature stand-in for an unidentified library's internal drawer controller with its message handler: lets code no job reaches compile.
package app.concurrent;

import android.os.Handler;

public class DrawerController {
    public Handler K;
}
