// Stand-in for the ad network's SDK, which cannot be had here: a plain ad service that answers
// the project's calls. Not the network's code.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
