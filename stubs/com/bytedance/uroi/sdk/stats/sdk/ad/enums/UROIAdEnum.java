// Stand-in for the UROI ad-revenue SDK's enums (com.bytedance.uroi); only the constants the app names.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {

    public enum Operate { ad_click, ad_show }

    public enum UnionType { unknown_price, bidding, waterfall_floor, waterfall_target, weekly_avg_cpm }

    public enum ADN { gdt, bytedance_pangle, other }

    public enum Channel { app_store, gdt, bytedance_pangle, other }
}
