// Signature stand-in for an unidentified library's internal context-bound shared resource: lets code no job reaches compile.
package shared;

import android.content.Context;

public class ContextResource {
    public ContextResource(Context context, int defaultVolumeKey, boolean evictDuplicates) {
    }
}
