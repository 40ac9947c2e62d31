package com.cytemex.actinograph;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytemex.actinograph.utils.SPUtil;
import com.cytemex.actinograph.utils.StatusBarUtils;
import com.cytemex.actinograph.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Main screen: whole numbers typed in one field become a chart; the title row opens the history
 * and the settings.
 */
public class MainActivity extends AppCompatActivity {
    private EditText mInputET;
    public SPUtil spUtil = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.sea_green);
        TextView mTextView = findViewById(R.id.title);
        mTextView.setText(R.string.app_name);

        // The same store name as ChartActivity and the tests.
        spUtil = new SPUtil(this, "actinograph");
        // The install day is the one Utils.isDuringSpecificTime compares with; it is saved once.
        if (spUtil.isNeedSaveInstallDate()) {
            Utils.saveInstallData(spUtil);
        }

        findViewById(R.id.history_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(MainActivity.this, HistoryActivity.class));
            }
        });
        findViewById(R.id.settings_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        mInputET = findViewById(R.id.input_numbers);
        findViewById(R.id.generate_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateChart();
            }
        });
    }

    /**
     * History, settings and chart all open through here, so they share one fast-click guard.
     */
    private void open(Intent intent) {
        // 避免点击过快导致启动两次界面
        if (!Utils.isFastDoubleClick()) {
            startActivity(intent);
        }
    }

    /**
     * Reads the whole numbers separated by spaces or commas and opens their chart with the same
     * extras that the history list sends. Anything else gives a message and opens nothing.
     */
    private void generateChart() {
        String input = mInputET.getText().toString().trim();
        if (input.isEmpty()) {
            Utils.popShortShow(this, "请先输入数字~");
            return;
        }
        ArrayList<Integer> numbers = new ArrayList<>();
        // Separators are whitespace, the ASCII comma and the full-width comma, several in a row
        // counting as one. "3 5,8" gives 3, 5, 8. A leading comma gives an empty first item, which
        // is rejected.
        for (String item : input.split("[\\s,，]+")) {
            if (Utils.isInteger(item)) {
                try {
                    numbers.add(Integer.parseInt(item));
                    continue;
                } catch (NumberFormatException e) {
                    // "+", "-", "" and values outside int pass isInteger but are no number.
                }
            }
            // One bad item rejects the whole input. Nothing is charted from the items before it.
            Utils.popShortShow(this, "请输入整数，以空格或逗号分隔~");
            return;
        }
        // The sum is a long so that many large ints cannot overflow before the division.
        long sum = 0;
        for (int number : numbers) {
            sum += number;
        }
        Intent intent = new Intent(this, ChartActivity.class);
        intent.putExtra("list", numbers);
        // numbers is never empty here: the trimmed input is not empty, and every item parsed. So
        // max and min cannot throw.
        intent.putExtra("max_int", (int) Collections.max(numbers));
        intent.putExtra("min_int", (int) Collections.min(numbers));
        // Locale.US keeps a dot as the decimal mark on any device. For 3, 5, 8: 16 / 3 gives
        // "5.33".
        intent.putExtra("average_float", String.format(Locale.US, "%.2f", (double) sum / numbers.size()));
        // false makes the chart screen show its save button.
        intent.putExtra("from_list_page", false);
        open(intent);
    }
}
