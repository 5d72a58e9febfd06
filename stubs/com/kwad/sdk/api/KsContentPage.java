// Stand-in for the Kuaishou (kwad) content SDK's KsContentPage: a short-video feed page. Its fragment shows a few
// plain rows (a colour and a title); it reports the load when its view is made and the first row's play when shown.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private VideoListener videoListener;
    private final ContentFragment fragment = new ContentFragment();

    public KsContentPage() {
        fragment.page = this;
    }

    public void setAddSubEnable(boolean enable) {
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public static class ContentFragment extends Fragment {
        static final int COUNT = 3;
        KsContentPage page;
        private final List<ContentItem> items = new ArrayList<>();
        private boolean playStarted;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.BLACK);
            list.setClickable(true);
            for (OnPageLoadListener l : page.loadListeners) l.onLoadStart(page, 0);
            for (int i = 0; i < COUNT; i++) {
                ContentItem item = new ContentItem();
                item.position = i;
                items.add(item);
                TextView row = new TextView(inflater.getContext());
                row.setText("Short video " + (i + 1));
                row.setTextColor(Color.WHITE);
                row.setBackgroundColor(Color.rgb(40 + 60 * i, 40, 120));
                row.setMinHeight(300);
                list.addView(row);
            }
            for (OnPageLoadListener l : page.loadListeners) l.onLoadFinish(page, COUNT);
            return list;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Only the first resume reports a play start, and only for the first row. Pause,
            // resume, completion and error callbacks never fire here, while the real content page
            // reports them as its videos play.
            if (!playStarted && page.videoListener != null) {
                playStarted = true;
                page.videoListener.onVideoPlayStart(items.get(0));
            }
        }
    }

    public interface OnPageLoadListener {
        void onLoadError(KsContentPage page);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadStart(KsContentPage page, int count);
    }

    public interface VideoListener {
        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayStart(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class ContentItem {
        public int position;
    }
}
