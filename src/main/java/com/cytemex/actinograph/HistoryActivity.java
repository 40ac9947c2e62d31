/*
 * Shows the saved records in a list, in the reverse of their stored order. The user can open a
 * record as a chart, enter an edit mode to select and delete several records, or use a per-row
 * popup menu to play, rename, share or delete one. The in-memory dataList is shared by the
 * adapter, the click handlers and the menu. Each change is saved by reversing the list back to
 * stored order, writing it through SPUtil and reversing it again for display. Menu actions act on
 * dianPosition, which showPop sets before the popup opens. When conditions allow, an interstitial
 * ad is loaded at creation, shown once rendered, and destroyed with the activity.
 */
package com.cytemex.actinograph;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytemex.actinograph.data.HistoryListItemAdapter;
import com.cytemex.actinograph.models.SaveDataHolder;
import com.cytemex.actinograph.utils.AlertDialog;
import com.cytemex.actinograph.utils.SPUtil;
import com.cytemex.actinograph.utils.ShareFileUtils;
import com.cytemex.actinograph.utils.StatusBarUtils;
import com.cytemex.actinograph.utils.Utils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the click listener for the select-all, delete and edit buttons, and as the listener
 * for the interstitial ad's load and video events.
 */
public class HistoryActivity extends AppCompatActivity implements View.OnClickListener,
        UnifiedInterstitialADListener, UnifiedInterstitialMediaListener{

    private Button allSelectBtn, delBtn, editBtn;
    private ImageView mBackIV;
    private PopupWindow attachmentDialog;
    private SPUtil spUtil;
    private List<SaveDataHolder> dataList;
    private ListView itemListView;
    /**
     * Iterator over dataList, recreated on every button click. The delete confirmation callback
     * consumes the iterator created by the click that opened it, so that walk starts from the head
     * of the list.
     */
    private Iterator<SaveDataHolder> it;
    private ConstraintLayout linearLayoutBottom;
    /**
     * inEditStatus decides whether a row tap toggles its check mark or opens the chart. It also
     * decides whether the bottom bar and the row checkboxes are shown.
     */
    private boolean inEditStatus = false, canExit = false;
    private HistoryListItemAdapter adapter;
    private TextView titleTextView;
    /**
     * Time in milliseconds of the last chart opened from a row tap; used with TIME_INTERVAL to
     * throttle repeated openings.
     */
    private long lastItemOpenTime;
    /**
     * Minimum gap in milliseconds between two chart openings from row taps.
     */
    private static final int TIME_INTERVAL = 1200;
    /**
     * Adapter position of the row whose popup menu is open; every menu action reads and changes
     * the record at this index.
     */
    int dianPosition = 0;
    private UnifiedBannerView banner = null;
    private RelativeLayout mContainer;
    /**
     * Consecutive banner load failures, capped for retries and reset when an ad arrives.
     */
    private int noAdCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.sea_green);
        allSelectBtn = findViewById(R.id.all_select_btn);
        delBtn = findViewById(R.id.del_btn);
        editBtn = findViewById(R.id.edit_btn);
        itemListView = findViewById(R.id.item_list);
        titleTextView = findViewById(R.id.title);
        linearLayoutBottom = findViewById(R.id.bottom_linearLayout);
        titleTextView.setText("存档记录");
        mBackIV = findViewById(R.id.back);
        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryActivity.this.finish();
            }
        });

        // inEditStatus is still false here, so the bottom select/delete bar always starts hidden.
        if (!inEditStatus) {
            linearLayoutBottom.setVisibility(View.GONE);
        }

        allSelectBtn.setOnClickListener(this);
        delBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        // Select-all stays disabled until edit mode is entered, and delete stays disabled until at
        // least one row is checked.
        allSelectBtn.setEnabled(false);
        delBtn.setEnabled(false);

        boolean hasData = false;
        spUtil = new SPUtil(this, "actinograph");
        // Records come back in stored order; checkboxes are hidden on every record, and the list
        // is reversed so display order is the opposite of storage order.
        dataList = spUtil.getData();
        if (dataList != null && !dataList.isEmpty()) {
            hasData = true;
            for (SaveDataHolder saveDataHolder :  dataList) {
                saveDataHolder.setCheckShow(false);
            }
            Collections.reverse(dataList);
        }else {
            Utils.popShortShow(this, "暂无记录~");
            editBtn.setEnabled(false);
            dataList = new ArrayList<>();
        }

        adapter = new HistoryListItemAdapter(this, R.layout.check_list, dataList);
        itemListView.setAdapter(adapter);
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap flips the row's check mark. Delete is then enabled only if
                // any row in the list is checked, so unchecking the last checked row disables it
                // again.
                if (inEditStatus) {
                    if (!dataList.get(position).isChecked()) {
                        dataList.get(position).setChecked(true);
                    } else {
                        dataList.get(position).setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                    boolean isDeleteEnable = false;
                    for (SaveDataHolder saveDataHolder: dataList){
                        if (saveDataHolder.isChecked()){
                            isDeleteEnable = true;
                            break;
                        }
                    }
                    if (isDeleteEnable){
                        delBtn.setEnabled(true);
                    }else {
                        delBtn.setEnabled(false);
                    }
                } else {
                    // Outside edit mode, two guards apply: Utils.isFastDoubleClick, then a 1200 ms
                    // window since the last opened chart. For example, a chart opened at 10000 ms
                    // blocks taps until after 11200 ms. A tap at 10800 only shows a toast, while a
                    // tap at 11300 opens the chart and moves the timestamp.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    if (lastItemOpenTime + TIME_INTERVAL > System.currentTimeMillis()) {
                        Utils.popShortShow(HistoryActivity.this, "操作不要过快哦，请再试一次~");
                        return;
                    } else {
                        lastItemOpenTime = System.currentTimeMillis();
                        // Passes the record's numbers, title, max, min and average to
                        // ChartActivity, with a flag marking that it was opened from this list.
                        final Intent intent = new Intent(HistoryActivity.this, ChartActivity.class);
                        intent.putExtra("list",dataList.get(position).getNumbers());
                        final Bundle bundle = new Bundle();
                        bundle.putString("data_title", dataList.get(position).getTitle());
                        bundle.putInt("max_int", dataList.get(position).getMax_number());
                        bundle.putInt("min_int", dataList.get(position).getMin_number());
                        bundle.putString("average_float", dataList.get(position).getAverage_float());
                        bundle.putBoolean("from_list_page", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        // cp ad
        boolean duringTimeInterval = Utils.isDuringSpecificTime(spUtil, "kandian");
        if (!duringTimeInterval && hasData && !spUtil.getCpPoped() ){
            loadCpAd();
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh iterator is taken before the switch, so each branch, including the later delete
        // confirmation, walks the list from its head.
        it = dataList.iterator();
        switch (v.getId()) {
            case R.id.all_select_btn:
                boolean checked;
                // The button's current label serves as the toggle state: the select-all label
                // checks every row and switches to the cancel label, and the reverse unchecks all.
                if (allSelectBtn.getText().toString().equals("全选")) {
                    checked = true;
                    allSelectBtn.setText("取消全选");
                } else {
                    checked = false;
                    allSelectBtn.setText("全选");
                }
                while (it.hasNext()) {
                    SaveDataHolder holder = it.next();
                    holder.setChecked(checked);
                }
                // Delete is enabled exactly when everything was just checked.
                delBtn.setEnabled(checked);
                adapter.notifyDataSetChanged();
                break;

            case R.id.edit_btn:
                if (!inEditStatus) {
                    linearLayoutBottom.setVisibility(View.VISIBLE);
                    // Entering edit mode is allowed only if storage, not the in-memory list, still
                    // holds records; otherwise a toast is shown and the branch stops before
                    // resetting rows.
                    List<SaveDataHolder> data = spUtil.getData();
                    if (data != null && !data.isEmpty()) {
                        inEditStatus = true;
                        editBtn.setText("取消编辑");
                        allSelectBtn.setText("全选");
                    } else {
                        Utils.popShortShow(this, "暂无历史记录~");
                        break;
                    }
                } else {
                    linearLayoutBottom.setVisibility(View.GONE);
                    inEditStatus = false;
                    editBtn.setText("编辑");
                }

                // On both entering and leaving edit mode, every check mark is cleared and checkbox
                // visibility follows the new mode, so no selection carries over.
                while (it.hasNext()) {
                    SaveDataHolder holder = it.next();
                    holder.setChecked(false);
                    holder.setCheckShow(inEditStatus);
                }
                allSelectBtn.setEnabled(inEditStatus);
                delBtn.setEnabled(false);
                adapter.notifyDataSetChanged();
                break;

            case R.id.del_btn:
                new AlertDialog(this)
                        .builder()
                        .setPrivacyAndUserClauseShow(false)
                        .setNewFormat()
                        .setTitle("删除提示")
                        .setMsg("您确定要删除所选项吗？\n")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes every checked record through the iterator, which avoids
                                // modifying dataList while it is being walked.
                                while (it.hasNext()) {
                                    if (it.next().isChecked())
                                        it.remove();
                                }
                                adapter.notifyDataSetChanged();
                                // Reversed back to stored order for saving, then restored to
                                // display order; skipping either reversal would flip the saved or
                                // the shown order.
                                Collections.reverse(dataList);
                                spUtil.setData(dataList);
                                Collections.reverse(dataList);
                                allSelectBtn.setText("全选");
                                // Storage is read back after saving; if it is empty, edit and
                                // select-all are disabled and the label is reset, because there is
                                // nothing left to edit.
                                if (spUtil.getData() == null || spUtil.getData().isEmpty()) {
                                    editBtn.setText("编辑");
                                    editBtn.setEnabled(false);
                                    allSelectBtn.setEnabled(false);
                                    Utils.popShortShow(HistoryActivity.this, "历史记录已清空~");
                                } else {
                                    Utils.popShortShow(HistoryActivity.this, "删除成功！");
                                }
                                delBtn.setEnabled(false);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (cpAd != null) {
            cpAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While in edit mode, which is detected by the edit button's cancel label, Back leaves
        // edit mode by simulating a tap on the edit button instead of closing the screen.
        if (editBtn.getText().equals("取消编辑")) {
            editBtn.callOnClick();
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the row menu for adapter position index and remembers that position for the menu
     * actions.
     */
    public void showPop(int index) {
        dianPosition = index;
        // ListView children exist only for visible rows, so the adapter position is converted to a
        // child index. For example, index 12 with first visible position 9 gives child 3.
        final int pos = index - itemListView.getFirstVisiblePosition();
        View btn = itemListView.getChildAt(pos).findViewById(R.id.diandian_btn);
        showMore(btn);
    }

    /**
     * Builds a focusable wrap-content popup with play, rename, share and delete entries, anchored
     * to the given view.
     */
    private void showMore(View view) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final float heightPixels = dm.heightPixels;
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        View attachmentDialogView = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.attachment_dialog, null);
        attachmentDialog = new PopupWindow(this);
        attachmentDialog.setContentView(attachmentDialogView);
        attachmentDialog.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        attachmentDialog.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        attachmentDialog.setFocusable(true);
        // A background drawable is set so the focusable popup can be dismissed by touching outside
        // it.
        attachmentDialog.setBackgroundDrawable(new BitmapDrawable());

        TextView more_play = attachmentDialogView
                .findViewById(R.id.more_play);
        more_play.setOnClickListener(new AttachmentOnClickListener());

        TextView more_rename = attachmentDialogView
                .findViewById(R.id.more_rename);
        more_rename.setOnClickListener(new AttachmentOnClickListener());

        TextView more_share = attachmentDialogView
                .findViewById(R.id.more_share);
        more_share.setOnClickListener(new AttachmentOnClickListener());

        TextView more_delete = attachmentDialogView
                .findViewById(R.id.more_delete);
        more_delete.setOnClickListener(new AttachmentOnClickListener());

        int[] location = new int[2];

        view.getLocationOnScreen(location);
        // Measuring with unspecified specs gives the popup's natural height before it is shown,
        // which the placement check needs.
        attachmentDialog.getContentView().measure(0, 0);
        int popHeight = attachmentDialog.getContentView().getMeasuredHeight();
        try {
            // show below the anchor if it fits on screen, otherwise above it
            if (location[1] <= heightPixels - popHeight) {
                attachmentDialog.showAsDropDown(view);
            } else {
                attachmentDialog.showAsDropDown(view, 0,
                        -popHeight);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles the four popup entries. Each one first dismisses the popup and then acts on the
     * record at dianPosition.
     */
    private class AttachmentOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.more_delete:
                    attachmentDialog.dismiss();
                    new AlertDialog(HistoryActivity.this)
                            .builder()
                            .setPrivacyAndUserClauseShow(false)
                            .setNewFormat()
                            .setTitle("删除提示")
                            .setMsg("您确定要删除此项吗？\n")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the chosen row, then saves with the same reverse,
                                    // save, reverse sequence so storage keeps its own order.
                                    dataList.remove(dianPosition);
                                    adapter.notifyDataSetChanged();
                                    Collections.reverse(dataList);
                                    spUtil.setData(dataList);
                                    Collections.reverse(dataList);
                                    Utils.popShortShow(HistoryActivity.this, "删除成功！");
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                    break;

                case R.id.more_rename:
                    attachmentDialog.dismiss();
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    final EditText nameInput = new EditText(HistoryActivity.this);
                    nameInput.setText(dataList.get(dianPosition).getTitle());
                    nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    nameInput.setLines(1);
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HistoryActivity.this);
                    // The dialog starts with the current title in a single-line text field.
                    builder.setTitle("重命名").setIcon(R.drawable.gqy_tubiao_512_s).setView(nameInput).setNegativeButton(
                            "取消",
                            new DialogInterface.OnClickListener () {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // The positive button gets a null listener here and a real one only after
                    // show(). getButton returns the button only once the dialog is shown, and a
                    // directly set listener stops the dialog from closing itself, so invalid input
                    // keeps it open.
                    builder.setPositiveButton("确定", null);
                    final android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String oldName = dataList.get(dianPosition).getTitle();
                            final String title = nameInput.getText().toString();
                            boolean repeat = false;

                            // An empty name is rejected with a toast. An unchanged name skips both
                            // the duplicate check and the save.
                            if (title.isEmpty()) {
                                Utils.popShortShow(HistoryActivity.this,"名称不可为空哦，请重试。");
                                return;
                            } else {
                                if (!oldName.equals(title)) {
                                    // The new title is compared, with exact string equality,
                                    // against every record's title; any match rejects the rename.
                                    for (SaveDataHolder saveDataHolder: dataList) {
                                        if (saveDataHolder.getTitle().equals(title)) {
                                            repeat = true;
                                            break;
                                        }
                                    }

                                    if (repeat) {
                                        Utils.popShortShow(HistoryActivity.this,"名称："+ title +"已存在，请换名重试。");
                                        return;

                                    } else {
                                        // On success the title is saved in stored order, and only
                                        // then is the dialog closed.
                                        dataList.get(dianPosition).setTitle(title);
                                        adapter.notifyDataSetChanged();
                                        Collections.reverse(dataList);
                                        spUtil.setData(dataList);
                                        Collections.reverse(dataList);
                                        alertDialog.cancel();
                                    }
                                }
                            }
                        }
                    });
                    break;

                case R.id.more_play:
                    attachmentDialog.dismiss();
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    // Starts ChartActivity with the record's numbers, max, min, average and the
                    // from-list flag.
                    final Intent intent = new Intent(HistoryActivity.this, ChartActivity.class);
                    intent.putExtra("list",dataList.get(dianPosition).getNumbers());
                    final Bundle bundle = new Bundle();
                    bundle.putInt("max_int", dataList.get(dianPosition).getMax_number());
                    bundle.putInt("min_int", dataList.get(dianPosition).getMin_number());
                    bundle.putString("average_float", dataList.get(dianPosition).getAverage_float());
                    bundle.putBoolean("from_list_page", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

                case R.id.more_share:
                    attachmentDialog.dismiss();
                    // Shares the text built by generateMsg, with the app name passed alongside it.
                    final String numbers = generateMsg(dataList.get(dianPosition));
                    ShareFileUtils.shareUrl(HistoryActivity.this, numbers, getResources().getString(R.string.app_name));
                    break;

                default:
                    break;
            }
        }
    }

    private void popQueryResult(SaveDataHolder saveDataHolder){
        new AlertDialog(this)
                .builder()
                .setPrivacyAndUserClauseShow(false)
                .setNewFormat()
                .setTitle("结果查询")
                .setMsg(generateMsg(saveDataHolder))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();

    }

    /**
     * The fixed heading followed by the record's title, numbers, max, min and average. The share
     * and query paths both send this text.
     */
    private String generateMsg(SaveDataHolder saveDataHolder){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("结果查询");
        stringBuilder.append("\n名称：").append(saveDataHolder.getTitle());
        stringBuilder.append("\n数据：").append(saveDataHolder.getNumbers());
        stringBuilder.append("\n最大值：").append(saveDataHolder.getMax_number());
        stringBuilder.append("\n最小值：").append(saveDataHolder.getMin_number());
        stringBuilder.append("\n平均值：").append(saveDataHolder.getAverage_float());
        return stringBuilder.toString();
    }

    /**
     * Puts a banner ad in the history container. The container's height and the banner's size are
     * both derived from the screen width.
     */
    private void showHistoryBannerAd(){
        mContainer = findViewById(R.id.history_banner_container);
        banner = new UnifiedBannerView(this, "YOUR_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Each failure retries the load while the count is at most 3. With three failures
                // in a row it retries three times, and a fourth failure stops retrying.
                noAdCount ++;
                if (noAdCount <= 3){
                    banner.loadAD();
                }
            }

            @Override
            public void onADReceive() {
                noAdCount = 0;
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                // Closing the banner removes it from the container.
                mContainer.removeAllViews();
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }
        });
        banner.loadAD();
        // screenSize must be filled before getUnifiedBannerLayoutParams reads it. Height is width
        // divided by 6.4, so a 1080 px wide screen gives Math.round(168.75), which is 169 px.
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        mContainer.getLayoutParams().height = Math.round(screenSize.x/6.4F);
        mContainer.addView(banner, getUnifiedBannerLayoutParams());
    }

    Point screenSize = new Point();
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        return new FrameLayout.LayoutParams(screenSize.x,Math.round(screenSize.x/6.4F));
    }

    /**
     * 加载插屏广告
     */
    protected void loadCpAd() {
        // getIAD closes and destroys any previous interstitial before creating a new one. The
        // video option must be set on the new instance before loadAD is called.
        cpAd = getIAD();
        setVideoOption();
        cpAd.loadAD();
    }

    private UnifiedInterstitialAD cpAd;
    /**
     * 插屏广告位 ID
     */
    protected String getCpPosId() {
        return "YOUR_INTERSTITIAL_POS_ID";
    }

    private void setVideoOption() {
        // Video ads autoplay muted under autoplay policy 1, and the detail page plays with sound.
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1)
                .setDetailPageMuted(false).build();
        cpAd.setVideoOption(option);
    }

    private UnifiedInterstitialAD getIAD() {
        if (cpAd != null) {// 如果存在，则关闭并销毁
            cpAd.close();
            cpAd.destroy();
        }
        String posId = getCpPosId();
        // The activity is the ad's event listener, so load and render results arrive in the
        // callbacks below.
        cpAd = new UnifiedInterstitialAD(this, posId, this);

        cpAd.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
            }
        });
        cpAd.setMediaListener(this);
        return cpAd;
    }

    private void showAD() {
        // The ad is shown only if it exists and the SDK still reports it valid.
        if (cpAd != null && cpAd.isValid()) {
            cpAd.show(); // 展示广告
        }
    }

    @Override
    public void onADReceive() {
    }


    @Override
    public void onVideoReady(long l) {

    }

    @Override
    public void onRenderSuccess() {
        // The interstitial is shown as soon as it has rendered, not when it is received.
        showAD();
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    /**
     * 广告关闭后的回调
     */
    @Override
    public void onADClosed() {

    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoStart() {
        // 视频开始播放
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {
        // 广告播放结束
    }

    @Override
    public void onVideoError(AdError adError) {
    }

    @Override
    public void onVideoPageOpen() {
        // 进入视频页面
    }

    @Override
    public void onVideoPageClose() {
        // 退出视频页面
    }

    @Override
    public void onRenderFail() {

    }
}
