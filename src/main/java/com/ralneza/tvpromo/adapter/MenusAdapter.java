/*
 * Builds a vertical list of menu sections. Each row shows a menu name above its own nested
 * RecyclerView, which a new MovieAdapter fills with that menu's movie list. The outer list and
 * context come from the constructor. Each bind creates a new inner adapter and layout manager, so
 * a recycled row shows only the current menu's movies.
 */
package com.ralneza.tvpromo.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.model.MenuModel;

import java.util.List;

public class MenusAdapter extends RecyclerView.Adapter<MenusAdapter.ViewHolder> {
    /**
     * One entry per section. getItemCount reads its size, so it must be non-null.
     */
    List<MenuModel> menuModelList;
    Context context;
    public MenusAdapter(Context context, List<MenuModel> menuModelList){
        this.context = context;
        this.menuModelList = menuModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates layout_menus_row, which holds the section title and the inner list.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_menus_row, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MenuModel menuModel = menuModelList.get(i);
        viewHolder.tv_menu_name.setText(menuModel.getMenuName());
        // A new MovieAdapter is built on every bind instead of reusing the holder's previous one,
        // so the inner list shows only this menu's movies. The outer context is passed on for that
        // adapter's use.
        viewHolder.mAdapter = new MovieAdapter().setUsers(context, menuModel.getMovieModelList());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // A new vertical LinearLayoutManager is attached on each bind. A RecyclerView cannot share
        // one layout manager with another view, so each row needs its own.
        viewHolder.recyclerViewMenus.setLayoutManager(mLayoutManager);
        viewHolder.recyclerViewMenus.setAdapter(viewHolder.mAdapter);
    }

    @Override
    public int getItemCount() {
        return menuModelList.size();
    }

    /**
     * Being static, this holder cannot reach the adapter's fields, so everything it needs is set
     * from onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        TextView tv_menu_name;
        /**
         * Looked up from the layout, but binding never reads or changes it.
         */
        TextView tv_see_all;
        RecyclerView recyclerViewMenus;
        /**
         * Holds the inner adapter from the latest bind, and it is replaced on each rebind.
         */
        private RecyclerView.Adapter mAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_menu_name = itemView.findViewById(R.id.text_menu_name);
            recyclerViewMenus = itemView.findViewById(R.id.rvMenuList);
            tv_see_all = itemView.findViewById(R.id.menu_item_seeall);
        }
    }
}
