// Stand-in for the native media SDK's ability registry (the SDK is not in the repo): the one instance
// the app's factories hand out.
package com.lorreno.common.ability;

public final class AbilityManager {
    private static final AbilityManager INSTANCE = new AbilityManager();

    private AbilityManager() {
    }

    public static AbilityManager getInstance() {
        return INSTANCE;
    }
}
