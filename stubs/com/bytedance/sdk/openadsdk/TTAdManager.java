// Stand-in for the ad network's SDK, which cannot be had here: a plain ad service that answers
// the project's calls. Not the network's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
