// Stand-in for the Baidu content (news) SDK's IBasicCPUData: one news item.
package com.baidu.mobads.sdk.api;

public interface IBasicCPUData {
    String getTitle();
}
