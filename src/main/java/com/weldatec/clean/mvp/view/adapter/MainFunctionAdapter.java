/*
 * Binds a list of FunctionBean to cards inflated from item_main_function; setData swaps the whole
 * list and redraws every card. A null list is allowed: getItemCount then reports 0, and
 * isFunctionHidden reports every position as hidden.
 */
package com.weldatec.clean.mvp.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.bean.FunctionBean;

import java.util.List;

/**
 * The home page's function cards: icon, title and a description that turns red on a warning.
 */
public class MainFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Held by reference, so the owner's changes to the list show only after setData or another
     * notify call.
     */
    public List<FunctionBean> functions;

    public MainFunctionAdapter(Context context, List<FunctionBean> functions) {
        this.context = context;
        this.functions = functions;
    }

    public void setData(List<FunctionBean> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    /** True when no card is at this position. */
    public boolean isFunctionHidden(int position) {
        // For example, with three cards, positions -1 and 3 are hidden and positions 0 to 2 are
        // not.
        return functions == null || position < 0 || position >= functions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_function, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Views are
        // looked up by id on every bind instead of being cached.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FunctionBean bean = functions.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.iv_function_icon)).setImageResource(bean.getIcon());
        ((TextView) holder.itemView.findViewById(R.id.tv_function_title)).setText(bean.getTitle());
        TextView desc = holder.itemView.findViewById(R.id.tv_function_desc);
        desc.setText(bean.getDesc());
        desc.setTextColor(Color.parseColor(bean.isIfRed() ? "#FF5959" : "#999999"));
    }

    @Override
    public int getItemCount() {
        return functions == null ? 0 : functions.size();
    }
}
