// Stand-in for the UROI ad-revenue SDK's ad event and its builder.
package android.support.v7.app.ActionBarActivity.event;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

public class AdEvent {

    public final String sessionId;
    public final String adUnitId;
    public final UROIAdEnum.Operate operate;
    public final UROIAdEnum.ADN adn;
    public final UROIAdEnum.UnionType unionType;
    public final String price;
    public final UROIAdEnum.Channel channel;
    public final String appName;
    public final String normalizedSource;

    AdEvent(EventBuilder b) {
        sessionId = b.sessionId;
        adUnitId = b.adUnitId;
        operate = b.operate;
        adn = b.adn;
        unionType = b.unionType;
        price = b.price;
        channel = b.channel;
        appName = b.appName;
        normalizedSource = b.normalizedSource;
    }

    public static class EventBuilder {
        String sessionId;
        String adUnitId;
        UROIAdEnum.Operate operate;
        UROIAdEnum.ADN adn;
        UROIAdEnum.UnionType unionType;
        String price;
        UROIAdEnum.Channel channel;
        String appName;
        String normalizedSource;

        public EventBuilder() {
        }

        public EventBuilder setSessionId(String v) { sessionId = v; return this; }

        public EventBuilder setAdUnitId(String v) { adUnitId = v; return this; }

        public EventBuilder setOperate(UROIAdEnum.Operate v) { operate = v; return this; }

        public EventBuilder setAdn(UROIAdEnum.ADN v) { adn = v; return this; }

        public EventBuilder setUnionType(UROIAdEnum.UnionType v) { unionType = v; return this; }

        public EventBuilder setPrice(String v) { price = v; return this; }

        public EventBuilder setChannel(UROIAdEnum.Channel v) { channel = v; return this; }

        public EventBuilder setAppName(String v) { appName = v; return this; }

        public EventBuilder setNormalizedSource(String v) { normalizedSource = v; return this; }

        public AdEvent build() {
            return new AdEvent(this);
        }
    }
}
