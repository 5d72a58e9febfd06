// Stand-in for the Baidu content (news) SDK's landing-page font sizes.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    LARGE
}
