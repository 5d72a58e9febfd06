// Stand-in for the Baidu content (news) SDK's NativeCPUManager. A load answers on the main looper, never inside the
// call, with 10 plain news items titled by page and index; nothing is fetched.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeCPUManager {
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub these three setters ignore their arguments, whereas in the Baidu SDK they shape
     * the request and its landing page.
     */
    public void setLpFontSize(CpuLpFontSize size) {
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    public void loadAd(final int page, int channel, boolean showAd) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                final String title = "News " + page + "-" + i;
                items.add(() -> title);
            }
            listener.onAdLoaded(items);
        });
    }

    public interface CPUAdListener {
        void onAdError(String msg, int errCode);

        void onAdLoaded(List<IBasicCPUData> list);

        void onAdStatusChanged(String message);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
