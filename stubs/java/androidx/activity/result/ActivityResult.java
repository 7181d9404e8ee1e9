// Stand-in for AndroidX's ActivityResult: the result code and data of a finished activity.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final Intent getData() {
        return data;
    }
}
