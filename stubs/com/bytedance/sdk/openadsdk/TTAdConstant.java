// Stand-in for the ad network's SDK, which cannot be had here: a plain ad service that answers
// the project's calls. Not the network's code.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    // The stand-in's ads open a landing page.
    static final int INTERACTION_TYPE_BROWSER = 2;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
