/*
 * Test screen that shows a fixed list of strings in a four-column grid, with a span lookup that
 * widens one view type to a full row.
 */
package com.selviro.xingcheyi.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;

import java.util.Arrays;

/**
 * Trial screen for the photo grid: TestAdapter's date rows span the four columns, its photo cells
 * take one each.
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void init() {
        final TestAdapter adapter = new TestAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup asks the adapter for each position's view type: type 1 returns the
                // full width of 4, and any other type returns 1, so four such cells share a row.
                return adapter.getItemViewType(position) == 1 ? 4 : 1;
            }
        });
        rlv_list.setLayoutManager(manager);
        rlv_list.setAdapter(adapter);
        // Fixed sample of nine strings; TestAdapter decides which view type each one gets.
        adapter.setList(Arrays.asList("1", "0", "0", "0", "0", "0", "1", "0", "0"));
    }
}
