// Stands in for the ad SDK's image-loader enum of result types (com.bytedance.sdk.component.d.p),
// which ImageRequest uses; only the constant it names.
package com.bytedance.sdk.component.d;

public enum p {
    BITMAP
}
