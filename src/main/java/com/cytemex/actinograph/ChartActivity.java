/*
 * Shows one chart from the numbers and statistics carried by the starting Intent: the extras
 * "list", "max_int", "min_int", "average_float" and an optional "data_title" are read once in
 * onCreate. The list goes to ChartView and the three values go to a text line. When
 * "from_list_page" is true the save button is hidden. Otherwise a single tap appends a
 * SaveDataHolder, titled with the current time, to the list SPUtil keeps under "actinograph", then
 * disables the button.
 */
package com.cytemex.actinograph;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytemex.actinograph.models.SaveDataHolder;
import com.cytemex.actinograph.utils.ChartView;
import com.cytemex.actinograph.utils.SPUtil;
import com.cytemex.actinograph.utils.StatusBarUtils;
import com.cytemex.actinograph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One chart: the numbers as a line, with max, min and average. A chart that does not come from
 * the history list can be saved into it once.
 */
public class ChartActivity extends AppCompatActivity {
    /**
     * Created in onCreate before the save listener can exist; that listener reads and writes the
     * stored list through it.
     */
    public SPUtil spUtil = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.sea_green);
        spUtil = new SPUtil(this, "actinograph");

        Intent intent = getIntent();
        // Final because the save listener captures it, so the record stores this same list object.
        final ArrayList<Integer> numbers = Utils.castList(intent.getSerializableExtra("list"), Integer.class);
        // A missing extra reads as 0. The statistics are taken as sent and are never recomputed
        // from numbers.
        final int max = intent.getIntExtra("max_int", 0);
        final int min = intent.getIntExtra("min_int", 0);
        // Already formatted by the sender, for example "5.33", and shown and saved exactly as
        // given.
        final String average = intent.getStringExtra("average_float");
        String title = intent.getStringExtra("data_title");
        TextView mTextView = findViewById(R.id.title);
        // The main screen sends no "data_title", so its charts show the app name instead.
        mTextView.setText(title != null ? title : getString(R.string.app_name));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((ChartView) findViewById(R.id.chart)).setNumbers(numbers, min, max);
        TextView resultTV = findViewById(R.id.result_text);
        resultTV.setText("最大值：" + max + "\n最小值：" + min + "\n平均值：" + average);

        final Button saveBtn = findViewById(R.id.save_btn);
        if (intent.getBooleanExtra("from_list_page", false)) {
            saveBtn.setVisibility(View.GONE);
            // Returning here means the save listener is never attached for charts opened from the
            // history.
            return;
        }
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage keeps the oldest record first, so a new one goes to the end.
                List<SaveDataHolder> dataList = spUtil.getData();
                // The title is Utils.getCurTime(); the tests expect the form yyyy-MM-dd_HH:mm:ss.
                dataList.add(new SaveDataHolder(Utils.getCurTime(), numbers, max, min, average));
                spUtil.setData(dataList);
                Utils.popShortShow(ChartActivity.this, "保存成功，可在存档记录中查看~");
                // Disabling prevents a second tap from appending a duplicate record.
                saveBtn.setEnabled(false);
            }
        });
    }
}
