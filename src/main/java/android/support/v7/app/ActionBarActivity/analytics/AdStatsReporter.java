package android.support.v7.app.ActionBarActivity.analytics;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.config.AppConfig;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.debug.DebugFlags;
import android.support.v7.app.ActionBarActivity.event.AdEvent;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.placement.PlacementRegistry;
import android.support.v7.app.ActionBarActivity.stats.StatsManager;
import android.support.v7.app.ActionBarActivity.tracking.EventDispatcher;
import android.support.v7.app.ActionBarActivity.tracking.StatEvent;
import android.support.v7.app.ActionBarActivity.util.SessionIds;
import android.text.TextUtils;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

public class AdStatsReporter {

    public boolean initialized = false;

    public static AdStatsReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    public AdStatsReporter() {

    }

    public void init(Context context, String team, String project) {
        if (initialized) {
            return;
        }

        initialized = true;

        sendInitStat(context, team, project);
        flushStats(context, project);
    }


    public final void flushStats(Context context, String project) {
        StatsManager.init(context.getApplicationContext(), project);
        StatsManager.flush(DebugFlags.isDebug());
    }

    public final void sendInitStat(Context context, String team, String project) {
        StatEvent e = new StatEvent(team, project);
        EventDispatcher.dispatch(context.getApplicationContext(), e);
    }

    public void report(String spaceId, UROIAdEnum.Operate action, String source) {
        if (!initialized)
            return;

        if (TextUtils.isEmpty(spaceId) || TextUtils.isEmpty(source)) {
            return;
        }

        UROIAdEnum.UnionType type = UROIAdEnum.UnionType.unknown_price;
        String priority = Strings.decode("");
        PlacementRegistry.Item item = PlacementRegistry.getInstance().getItem(spaceId);
        if (item != null) {
            type = toUnionType(item.getValue());
            priority = String.valueOf(item.getPriority());
        }
        reportEvent(spaceId, action, source, type, priority);
    }

    public void reportEvent(String spaceId, UROIAdEnum.Operate action, String source, UROIAdEnum.UnionType type, String price) {
        if (!initialized)
            return;

        if (TextUtils.isEmpty(spaceId) || TextUtils.isEmpty(source)) {
            return;
        }

        String sessionId = SessionIds.currentId();
        UROIAdEnum.ADN adn = parseAdNetwork(source);
        String posId = normalizeSource(source);
        UROIAdEnum.Channel channel = UROIAdEnum.Channel.app_store;
        String projectId = AppConfig.current().getAppName();
        String areaId = AppConfig.current().getChannel();
        // Map the configured channel onto a UROI channel.
        if (TextUtils.equals(areaId, Strings.decode(""))) {
            channel = UROIAdEnum.Channel.gdt;
        } else if (TextUtils.equals(areaId, Strings.decode(""))) {
            channel = UROIAdEnum.Channel.bytedance_pangle;
        } else if (!TextUtils.isEmpty(areaId)) {
            channel = UROIAdEnum.Channel.other;
        } else if (!TextUtils.equals(projectId, Strings.decode(""))
                || !TextUtils.isEmpty(areaId)) {
            channel = UROIAdEnum.Channel.app_store;
        } else {
            channel = UROIAdEnum.Channel.other;
        }

        sendEvent(sessionId, spaceId, action, adn, type, price, channel, projectId, posId);
    }

    public void sendEvent(String sessionId, String spaceId,
                           UROIAdEnum.Operate action, UROIAdEnum.ADN adn,
                           UROIAdEnum.UnionType type, String price,
                           UROIAdEnum.Channel channel, String projectId, String posId) {
        if (AppConfig.runtime.isDebug() || DebugFlags.isDebug()) {
            Logger.debug(Strings.decode(""),
                    Strings.decode("")
                            + sessionId
                            + Strings.decode("")
                            + spaceId
                            + Strings.decode("")
                            + action.name()
                            + Strings.decode("")
                            + adn.name()
                            + Strings.decode("")
                            + type
                            + Strings.decode("")
                            + price
                            + Strings.decode("")
                            + channel.name()
                            + Strings.decode("")
                            + projectId
                            + Strings.decode("")
                            + posId);
        }
        AdEvent.EventBuilder build = new AdEvent.EventBuilder();
        build.setSessionId(sessionId);
        build.setAdUnitId(spaceId);
        build.setOperate(action);
        build.setAdn(adn);
        build.setUnionType(type);
        build.setPrice(price);
        build.setChannel(channel);
        build.setAppName(projectId);
        build.setNormalizedSource(posId);

        StatsManager.send(build.build());
    }

    public static class InstanceHolder {
        public static AdStatsReporter INSTANCE = new AdStatsReporter();

        public static AdStatsReporter getInstance() {
            return INSTANCE;
        }
    }

    public static UROIAdEnum.ADN parseAdNetwork(String source) {
        if (source.contains(Strings.decode(""))) {
            return UROIAdEnum.ADN.gdt;
        } else if (source.contains(Strings.decode(""))) {
            return UROIAdEnum.ADN.bytedance_pangle;
        }
        return UROIAdEnum.ADN.other;
    }

    public static String normalizeSource(String source) {
        if (source.contains(Strings.decode(""))
                || source.contains(Strings.decode(""))) {
            return Strings.decode("");
        }
        if (source.contains(Strings.decode(""))) {
            return Strings.decode("");
        }
        if (source.contains(Strings.decode(""))) {
            return Strings.decode("");
        }
        if (source.contains(Strings.decode(""))) {
            return Strings.decode("");
        }

        if (source.contains(Strings.decode(""))) {
            return Strings.decode("");
        }
        if (source.contains(Strings.decode(""))) {
            return Strings.decode("");
        }
        if (source.contains(Strings.decode(""))) {
            return Strings.decode("");
        }
        return Strings.decode("");
    }

    public static UROIAdEnum.UnionType toUnionType(String type) {
        if (TextUtils.equals(type, Strings.decode("")))
            return UROIAdEnum.UnionType.bidding;

        if (TextUtils.equals(type, Strings.decode("")))
            return UROIAdEnum.UnionType.waterfall_floor;

        if (TextUtils.equals(type, Strings.decode("")))
            return UROIAdEnum.UnionType.waterfall_target;

        if (TextUtils.equals(type, Strings.decode("")))
            return UROIAdEnum.UnionType.weekly_avg_cpm;

        return UROIAdEnum.UnionType.unknown_price;
    }
}
