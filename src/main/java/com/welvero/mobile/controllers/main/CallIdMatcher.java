/*
 * Tests a list index by comparing the call ID at that position in the fragment's call list with a
 * fixed call ID.
 */
package com.welvero.mobile.controllers.main;

import java.util.function.IntPredicate;

public final class CallIdMatcher implements IntPredicate {
    public final FragmentCalls calls;
    public final String callId;

    public CallIdMatcher(FragmentCalls calls, String callId) {
        this.calls = calls;
        this.callId = callId;
    }

    @Override
    public final boolean test(int x) {
        String mainId = calls.callList.get(x).getCall_id();

        // Calling equals on the fixed ID means a null entry ID just fails to match.
        return callId.equals(mainId);
    }
}
