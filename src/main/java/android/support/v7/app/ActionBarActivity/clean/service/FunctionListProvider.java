/*
 * Supplies the fixed list of feature entries shown to the user, each a FunctionBean with a numeric
 * id, a title from string resources, an icon and a fixed subtitle. The list is built into the
 * functions field and that same list object is returned on every call, so all callers share it and
 * see each other's changes. The context must be usable for getString when the list is built.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.contract.FunctionContract;

import com.ellaria.clean.R;
import com.weldatec.clean.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能列表提供者
 *
 */
public class FunctionListProvider implements FunctionContract {

    public Context context;
    public final List<FunctionBean> functions;

    public FunctionListProvider(Context context) {
        this.functions = new ArrayList<>();
        this.context = context;
    }

    /**
     * Clearing first keeps a rebuild from duplicating entries; the entries keep this order, with
     * ids 1002, 1001, 1003, 1008, 1005, 1007.
     */
    public List<FunctionBean> buildFunctionList() {
        functions.clear();

        functions.add(
            new FunctionBean(1002, context.getString(R.string.d0), R.drawable.m_, "已优化内存", false));
        functions.add(
            new FunctionBean(1001, context.getString(R.string.d2), R.drawable.mm, "清理后微信更流畅", false));
        functions.add(
            new FunctionBean(1003, context.getString(R.string.cx), R.drawable.mb, "缓解手机发热", false));
        functions.add(new FunctionBean(1008, context.getString(R.string.cz), R.drawable.k5, "清理视频缓存垃圾", false));
        functions.add(new FunctionBean(1005, context.getString(R.string.d1), R.drawable.jy, "清理不常用应用", false));
        functions.add(new FunctionBean(1007, context.getString(R.string.cw), R.drawable.k0, "查看手机内存", false));

        return functions;
    }

    /**
     * Builds the list only while it is empty; later calls return the existing list unchanged.
     */
    public List<FunctionBean> getFunctionList(boolean isAppInstalledSizeChanged) {
        if (functions.size() == 0) {
            buildFunctionList();   
        }

        return functions;
    }
}
