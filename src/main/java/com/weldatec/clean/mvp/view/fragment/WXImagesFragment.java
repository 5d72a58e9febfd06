package com.weldatec.clean.mvp.view.fragment;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.eb.WXImagesView;
import android.support.v7.app.ActionBarActivity.format.FileSizeFormatter;
import android.support.v7.app.ActionBarActivity.lb.WxImageAdapter;
import android.support.v7.app.ActionBarActivity.ta.ImagesChangedEvent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WXImagesFragment extends BaseMvpFragment implements WxImageAdapter.SelectionListener, WXImagesView {

    public RecyclerView mRvImages;

    public Button mBtnClear;

    public int selectedCount = 0;

    public void onBackClicked(View view) {

        getActivity().onBackPressed();
    }

    public void onClearClicked(View view) {
        // Opens the clean animation only when getSelectedSize() returns a value above zero. The same
        // value is passed to the new fragment.
        if (android.support.v7.app.ActionBarActivity.lb.WxFileStore.getInstance().getSelectedSize() > 0) {
            showFragment(CleanAnimationFragment.newInstance("entrance_wx_images_clean",
                    android.support.v7.app.ActionBarActivity.lb.WxFileStore.getInstance().getSelectedSize()));
        }
    }

    public static WXImagesFragment newInstance() {
        return new WXImagesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz;
    }

    @Override
    public void initView(View view) {
        // The grid has three columns. GridSpacingDecoration also hard-codes 3 in its modulo, so
        // change both together.
        mRvImages.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvImages.addItemDecoration(new GridSpacingDecoration(DisplayUtils.dpToPx(5f), DisplayUtils.dpToPx(13f)));
        final WxImageAdapter adapter = new WxImageAdapter(getContext());
        adapter.setListener(this);
        mRvImages.setAdapter(adapter);
    }

    @Override
    public void initData(View view) {

    }

    public void showFragment(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).showFragment(this, fragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ImagesChangedEvent(selectedCount));
    }

    @Override
    public void onSelectionChanged() {
        // Refreshes the button label. onImageSelected ignores both of its arguments, so null and 0 are
        // enough here.
        onImageSelected(null, 0);
    }

    @Override
    public void addPresenters(List<BasePresenter> list) {

    }

    @Override
    public void onImageSelected(View view, double d) {
        // The label depends only on the current getSelectedSize() value, passed through
        // FileSizeFormatter.format, not on the view or d arguments.
        mBtnClear.setText(String.format(getString(R.string.bz),
                FileSizeFormatter.format(android.support.v7.app.ActionBarActivity.lb.WxFileStore.getInstance().getSelectedSize())));
    }

    /**
     * Spacing for the three-column image grid; header items get no offsets.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public int sideSpacing;

        public GridSpacingDecoration(int spacing, int sideSpacing) {
            this.spacing = spacing;
            this.sideSpacing = sideSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The cast requires the adapter to be a WxImageAdapter. Any other adapter throws
            // ClassCastException.
            android.support.v7.app.ActionBarActivity.lb.SectionedAdapter adapter = (WxImageAdapter) parent.getAdapter();
            int adapterPos = parent.getChildAdapterPosition(view);
            // When isHeader is true for a position, the method returns with outRect left untouched.
            if (adapter.isHeader(adapterPos)) {
                return;
            }
            // gridPos counts from 0 after the header of adapterPos's section. For example, adapterPos
            // 7 with its header at 4 gives gridPos 2, so column 2.
            int gridPos = adapterPos - adapter.getHeaderPosition(adapter.getSection(adapterPos)) - 1;
            int col = gridPos % 3;
            // No column gets a right offset. With spacing 10 and sideSpacing 26, the left offsets
            // are 36, 20 and 0, and each column gets 10 on top and bottom.
            if (col == 0) {
                outRect.left = spacing + sideSpacing;
                outRect.top = outRect.bottom = spacing;
            } else if (col == 1) {
                outRect.left = spacing + spacing;
                outRect.top = outRect.bottom = spacing;
            } else if (col == 2) {
                outRect.left = 0;
                outRect.top = outRect.bottom = spacing;
            }
        }
    }
}
