/*
 * Static factory that wraps a given Intent in a new builder and keeps it in a private field.
 */
package com.zentetia.app.util;

import android.content.Intent;

public class IntentExtraBuilder {

    private Intent intent;

    public static IntentExtraBuilder build(Intent intent) {
        IntentExtraBuilder intentExtraBuilder = new IntentExtraBuilder();
        intentExtraBuilder.intent = intent;
        return intentExtraBuilder;
    }
}
