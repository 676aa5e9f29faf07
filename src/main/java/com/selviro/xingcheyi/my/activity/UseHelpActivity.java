/*
 * Shows help topics as a grid with four columns. Each of the eight fixed entries pairs a title
 * string, an icon and a URL string resource. Tapping an entry opens UseHelpDetailActivity with
 * that entry. init sets the title, creates and attaches the adapter, and then fills it.
 */
package com.selviro.xingcheyi.my.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.my.adapter.UserHelpAdapter;
import com.selviro.xingcheyi.my.bean.UserHelpBean;

import java.util.ArrayList;
import java.util.List;

public class UseHelpActivity extends BaseActivity {


    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;


    UserHelpAdapter mAdapter;



    @Override
    protected void init() {
        tb_title.setLeftBtnText(R.string.use_help_text);

        // The adapter must exist before initUserHelp hands it the list.
        initRecycle();

        initUserHelp();
    }


    private void initRecycle() {
        mAdapter = new UserHelpAdapter(this);

        // With four columns the eight entries fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(UseHelpActivity.this, 4);

        rl_list.setLayoutManager(layoutManager);
        rl_list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int index) {
                // The adapter delivers the tapped item as Object. The cast holds because the only
                // list given to it here contains UserHelpBean entries.
                showActivity(UseHelpDetailActivity.class, (UserHelpBean) obj);
            }
        });
    }

    /**
     * Entry order sets the grid order, left to right and then top to bottom; each entry's URL
     * resource goes with it to the detail screen.
     */
    private void initUserHelp() {
        List<UserHelpBean> list = new ArrayList<>();

        list.add(new UserHelpBean(R.string.user_help_1, R.mipmap.ic_installation,R.string.user_help_1_url));
        list.add(new UserHelpBean(R.string.user_help_2, R.mipmap.ic_app,R.string.user_help_2_url));
        list.add(new UserHelpBean(R.string.user_help_3, R.mipmap.ic_emergency,R.string.user_help_3_url));
        list.add(new UserHelpBean(R.string.user_help_4, R.mipmap.ic_photograph,R.string.user_help_4_url));
        list.add(new UserHelpBean(R.string.user_help_5, R.mipmap.ic_preview,R.string.user_help_5_url));
        list.add(new UserHelpBean(R.string.user_help_6, R.mipmap.ic_monitor,R.string.user_help_6_url));
        list.add(new UserHelpBean(R.string.user_help_7, R.mipmap.ic_indicator,R.string.user_help_7_url));
        list.add(new UserHelpBean(R.string.user_help_8, R.mipmap.ic_recortor,R.string.user_help_8_url));

        mAdapter.setList(list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_use_help;
    }


}
