// Stands in for the ad SDK's image-loader enum of callback threads (com.bytedance.sdk.component.d.n),
// which ImageRequest uses; only the constant it names.
package com.bytedance.sdk.component.d;

public enum n {
    MAIN
}
