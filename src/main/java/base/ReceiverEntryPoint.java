package base;

import app.support.FirebaseServerHelper;

/** What a broadcast receiver gets from the singleton component. */
public interface ReceiverEntryPoint {
    FirebaseServerHelper firebaseHelper();
}
