/*
 * Edits one photo passed in the launching intent: the user can crop it, apply a colour filter or
 * overlay text, then confirm. editType records the current mode, and showEditType switches the
 * title-bar icons and the visible panels. The title-bar buttons, handled in click, cancel or
 * confirm the current mode's edit. In mode 0 the left button closes the screen and the right
 * button renders the preview and shares it. Confirming a crop makes the cropped bitmap the new
 * preview base, which resets filter and text.
 */
package com.selviro.xingcheyi.device.photo;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.ys.module.utils.BitmapUtils;
import com.ys.module.view.SpaceItemDecoration;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.device.photo.adapter.FilterAdapter;
import com.selviro.xingcheyi.device.photo.adapter.RateAdapter;
import com.selviro.xingcheyi.device.photo.bean.EmpPhotoBean;
import com.selviro.xingcheyi.device.photo.bean.RateBean;
import com.selviro.xingcheyi.device.photo.fliter.FilterBean;
import com.selviro.xingcheyi.device.photo.fliter.FilterConstants;
import com.selviro.xingcheyi.view.FilterView;
import com.selviro.xingcheyi.view.TextSizeProgess;

import java.util.ArrayList;
import java.util.List;

public class EditBmpActivity extends BaseActivity {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.preview_image)
    FilterView preview_image;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.rl_rate_list)
    RecyclerView rl_rate_list;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_text_size)
    TextSizeProgess tv_text_size;
    WindowManager windowManager = null;
    int width;
    FilterAdapter mAdapter;
    RateAdapter rateAdapter;
    EmpPhotoBean bean;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_font_content)
    View ll_font_content;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.ll_cut_page)
    LinearLayout ll_cut_page;
    @BindView(R.id.cropImageView)
    CropImageView mCropImageView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_filter_bmp;
    }

    @Override
    protected void init() {
        // The launching intent must carry an EmpPhotoBean under "value". Its path is read twice:
        // once for the preview and once for the crop view.
        bean = (EmpPhotoBean) getIntent().getSerializableExtra("value");
        title_name.setText(bean.getPhotoName());
        right_btn.setText(R.string.finish_text);
        showBmp(bean.getPath());
        // Each adapter is created in its init...Recycle method, so that call must come before the
        // matching init...List, which fills the adapter.
        initRecycle();
        initList();
        initRateRecycle();
        initRateList();
        initListener();
        // The crop view starts with the original file. Entering crop mode replaces it with the
        // preview's current rendering.
        mCropImageView.setImageBitmap(BitmapUtils.getBitmapLocal(bean.getPath()));
    }

    private void initRateList() {
        List<RateBean> list = new ArrayList<>();
        // A RateBean with x of 0 means free cropping. The other entries pass their two numbers as
        // the ratio, so "16:9" fixes a 16 by 9 crop box.
        list.add(new RateBean(R.mipmap.rate_one_h, getResources().getString(R.string.free_text),0,0));
        list.add(new RateBean(R.mipmap.rate_one_h, "1:1",1,1));
        list.add(new RateBean(R.mipmap.rate_three_h, "3:2",3,2));
        list.add(new RateBean(R.mipmap.rate_three_v,"2:3",2,3));
        list.add(new RateBean(R.mipmap.rate_four_h, "4:3",4,3));
        list.add(new RateBean(R.mipmap.rate_four_v,"3:4",3,4));
        list.add(new RateBean(R.mipmap.rate_sixteen_h, "16:9",16,9));
        rateAdapter.setList(list);
    }

    private void initRateRecycle() {
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        //设置布局管理器
        rl_rate_list.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, R.drawable.divider_shape_filter);
        rl_rate_list.addItemDecoration(spaceItemDecoration);
        rateAdapter = new RateAdapter(this);
        //设置适配器
        rl_rate_list.setAdapter(rateAdapter);
        rateAdapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                RateBean bean=(RateBean)data;
                rateAdapter.setSelectPosition(position);
                if(bean.getX()==0){
                    mCropImageView.setFixedAspectRatio(false);
                }else{
                    mCropImageView.setFixedAspectRatio(true);
                    mCropImageView.setAspectRatio(bean.getX(),bean.getY());
                }
            }
        });
    }

    private void initListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed outside mode 3 is not pushed to the preview.
                if (editType == 3) {
                    preview_image.setTextContent(et_content.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_text_size.setProgessListener(new TextSizeProgess.ProgessListener() {
            @Override
            public void setProgess(float progess) {
                // Maps the slider value linearly onto a text size: 0 gives 20, 0.5 gives 60 and 1
                // gives 100. Only a changed size is passed on to the preview.
                int size = Math.round(progess * 80 + 20);
                if (preview_image.getTextSize() != size) {
                    preview_image.setTextSize(size);
                }
            }
        });
    }

    private void initShow(int bmpWidth, int bmpHeight) {
        windowManager = getWindowManager();
        width = windowManager.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = preview_image.getLayoutParams();
        // Scales the preview to the full screen width while keeping the bitmap's aspect ratio. For
        // example, a 2000x1500 bitmap on a 1080-pixel-wide screen gets 1080x810. Multiplying
        // before dividing keeps integer division from losing precision. bmpWidth must be nonzero.
        int height = bmpHeight * width / bmpWidth;
        params.width = width;
        params.height = height;
        preview_image.setLayoutParams(params);
    }

    private void initList() {
        List<FilterBean> list = new ArrayList<>();
        // The first entry has a null matrix, the same value cancel and showBmp set for no filter,
        // so position 0 is the unfiltered choice.
        list.add(new FilterBean(R.string.filter_1_text, null));
        list.add(new FilterBean(R.string.filter_2_text, FilterConstants.BaolilaiArray));
        list.add(new FilterBean(R.string.filter_3_text, FilterConstants.huaijiuArray));
        list.add(new FilterBean(R.string.filter_4_text, FilterConstants.FanHongArray));
        list.add(new FilterBean(R.string.filter_5_text, FilterConstants.YingguanglvAarray));
        list.add(new FilterBean(R.string.filter_6_text, FilterConstants.BaoshilanArray));
        list.add(new FilterBean(R.string.filter_7_text, FilterConstants.FanHuangArray));
        mAdapter.setList(list);
    }

    private void initRecycle() {
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        //设置布局管理器
        rl_list.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, R.drawable.divider_shape_filter);
        rl_list.addItemDecoration(spaceItemDecoration);
        mAdapter = new FilterAdapter(this);
        //设置适配器
        rl_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                FilterBean bean = (FilterBean) data;
                mAdapter.setSelectPosition(position);
                // The filter shows on the preview at once. It stays only if the user confirms,
                // because cancel clears the matrix.
                preview_image.setColorMatrix(bean.getFilter());
            }
        });
    }

    int editType = 0;//0-非编辑模式，1-裁剪 2-滤镜 3-文字

    private void showBmp(String path) {
        // Used only at startup. Unlike the Bitmap overload, it leaves text, filter and list
        // selection untouched.
        Bitmap bm = BitmapUtils.getBitmapLocal(path);
        initShow(bm.getWidth(), bm.getHeight());
        preview_image.setBitmap(bm);
    }

    private void showBmp(Bitmap bm) {
        initShow(bm.getWidth(), bm.getHeight());
        preview_image.setBitmap(bm);
        // A new base bitmap, such as a crop result, starts with no text and no filter, and the
        // list selection goes back to its first, unfiltered entry.
        preview_image.setTextContent("");
        preview_image.setColorMatrix(null);
        mAdapter.setSelectPosition(0);
    }

    @OnClick({R.id.ll_filter, R.id.ll_cut, R.id.ll_font, R.id.ll_title_left, R.id.rl_title_right})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_filter://滤镜
                showEditType(2);
                break;
            case R.id.ll_cut://裁剪
                showEditType(1);
                break;
            case R.id.ll_font://文字
                showEditType(3);
                break;
            case R.id.ll_title_left://关闭
                // In an edit mode the left button cancels. Cancelling a crop changes nothing,
                // cancelling a filter drops the matrix, and cancelling text empties both the input
                // and the overlay. In mode 0 it closes the screen.
                switch (editType) {
                    case 0:
                        finish();
                        break;
                    case 1://裁剪
                        showEditType(0);
                        break;
                    case 2://滤镜
                        preview_image.setColorMatrix(null);
                        mAdapter.setSelectPosition(0);
                        showEditType(0);
                        break;
                    case 3://文字
                        et_content.setText("");
                        preview_image.setTextContent("");
                        showEditType(0);
                        break;
                    default:
                        showEditType(0);
                        break;
                }
                break;
            case R.id.rl_title_right://完成
                switch (editType) {
                    case 0:
                        // Renders the preview view into a bitmap and passes it to share.
                        Bitmap bitmap = preview_image.convertViewToBitmap();
                        share(this, bitmap);
                        break;
                    case 1://裁剪
                        // After replacing the base with the cropped image, this case has no break,
                        // so it continues into default and returns to mode 0.
                        showBmp(mCropImageView.getCroppedImage());
                        et_content.setText("");
                    // Confirming a filter or text keeps what is on the preview and only leaves the
                    // edit mode.
                    default://滤镜、文字

                        editType=0;
                        showEditType(0);
                        break;
                }
                break;
        }
    }

    private void showEditType(int type) {
        editType = type;
        switch (type) {
            case 0://非编辑模式
                iv_title_left.setImageResource(R.mipmap.ico_title_back);
                right_btn.setText(R.string.finish_text);
                preview_image.setVisibility(View.VISIBLE);
                ll_cut_page.setVisibility(View.GONE);
                ll_other.setVisibility(View.VISIBLE);
                preview_image.setShowText(false);
                ll_bottom.setVisibility(View.VISIBLE);
                rl_list.setVisibility(View.GONE);
                ll_font_content.setVisibility(View.GONE);
                break;
            // Crop mode changes only the title bar, the crop page and ll_other. The other panels
            // keep whatever state they had.
            case 1://裁剪模式
                iv_title_left.setImageResource(R.mipmap.ic_close);
                right_btn.setText(R.string.confirm_text);
                ll_cut_page.setVisibility(View.VISIBLE);
                ll_other.setVisibility(View.GONE);
                preview_image.setShowText(false);

                // The crop view gets the preview's current rendering rather than the original
                // file, so cropping starts from the image as it is now shown.
                Bitmap bitmap = preview_image.convertViewToBitmap();
                mCropImageView.setImageBitmap(bitmap);
                break;
            case 2://滤镜
                iv_title_left.setImageResource(R.mipmap.ic_close);
                right_btn.setText(R.string.confirm_text);
                preview_image.setVisibility(View.VISIBLE);
                ll_cut_page.setVisibility(View.GONE);
                preview_image.setShowText(false);
                ll_bottom.setVisibility(View.GONE);
                rl_list.setVisibility(View.VISIBLE);
                ll_font_content.setVisibility(View.GONE);
                break;
            case 3://文字
                iv_title_left.setImageResource(R.mipmap.ic_close);
                right_btn.setText(R.string.confirm_text);
                preview_image.setVisibility(View.VISIBLE);
                ll_cut_page.setVisibility(View.GONE);
                // Text mode is the only case that passes true to setShowText. Every other case
                // passes false.
                preview_image.setShowText(true);
                ll_bottom.setVisibility(View.GONE);
                rl_list.setVisibility(View.GONE);
                ll_font_content.setVisibility(View.VISIBLE);
                break;
        }
    }
}
