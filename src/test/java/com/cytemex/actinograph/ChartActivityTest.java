/*
 * Robolectric tests of the path from the main screen's input field to ChartActivity and on to the
 * saved history. They cover the extras built from typed numbers, refusal of bad input, saving,
 * newest-first listing, and a chart opened from the list. The Screens helper opens screens and
 * follows clicks. One MainActivity instance is reused within a test, so saves made through it
 * persist into the history opened later.
 */
package com.cytemex.actinograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytemex.actinograph.models.SaveDataHolder;
import com.cytemex.actinograph.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The main screen's numbers become a chart, and a saved chart goes into the history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    /**
     * Types the input and taps generate, returning the ChartActivity that the tap started.
     */
    private static ChartActivity chartOf(MainActivity main, String input) {
        ((EditText) main.findViewById(R.id.input_numbers)).setText(input);
        return Screens.clickOpen(main, R.id.generate_btn, ChartActivity.class);
    }

    @Test
    public void typedNumbersOpenTheirChart() {
        MainActivity main = Screens.main();
        // The first launch stores the install date, so its year must be this year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), main.spUtil.getInstallYear());

        Intent sent = chartOf(main, "3 5,8").getIntent();
        assertEquals(Arrays.asList(3, 5, 8), sent.getSerializableExtra("list"));
        assertEquals(8, sent.getIntExtra("max_int", 0));
        assertEquals(3, sent.getIntExtra("min_int", 0));
        // Worked: (3+5+8)/3 = 5.333…, formatted with two decimals as "5.33".
        assertEquals("5.33", sent.getStringExtra("average_float"));
        assertFalse(sent.getBooleanExtra("from_list_page", true));
    }

    @Test
    public void emptyOrNonIntegerInputOpensNothing() {
        MainActivity main = Screens.main();
        EditText input = main.findViewById(R.id.input_numbers);
        // These cases are empty text, a word, and a lone "-". The "-" splits off as its own item,
        // which passes isInteger but fails parseInt.
        for (String bad : new String[]{"", "3 x", "3 -"}) {
            input.setText(bad);
            int toasts = ShadowToast.shownToastCount();
            Screens.allowClick();
            main.findViewById(R.id.generate_btn).performClick();
            assertNull(bad, shadowOf(main).getNextStartedActivity());
            // Each bad input must give exactly one new toast and start no activity.
            assertEquals(bad, toasts + 1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void savedChartsAreListedNewestFirst() {
        MainActivity main = Screens.main();
        ChartActivity first = chartOf(main, "3 5,8");
        assertEquals(main.getString(R.string.app_name), ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.result_text)).getText().toString().contains("平均值：5.33"));
        View save = first.findViewById(R.id.save_btn);
        save.performClick();
        assertFalse(save.isEnabled());
        // The second chart is saved last, so it is stored last.
        chartOf(main, "1 2").findViewById(R.id.save_btn).performClick();

        HistoryActivity history = Screens.clickOpen(main, R.id.history_btn, HistoryActivity.class);
        ListView list = history.findViewById(R.id.item_list);
        // Both saves reached storage, and each appears once in the list.
        assertEquals(2, list.getCount());
        SaveDataHolder newest = (SaveDataHolder) list.getItemAtPosition(0);
        // The newest record is at position 0 even though storage appends it at the end.
        assertEquals(Arrays.asList(1, 2), newest.getNumbers());
        // The title pattern is the form of Utils.getCurTime().
        assertTrue(newest.getTitle().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d:\\d\\d"));
        SaveDataHolder oldest = (SaveDataHolder) list.getItemAtPosition(1);
        assertEquals(Arrays.asList(3, 5, 8), oldest.getNumbers());
        assertEquals(8, oldest.getMax_number());
        assertEquals(3, oldest.getMin_number());
        assertEquals("5.33", oldest.getAverage_float());
    }

    @Test
    public void chartFromTheListShowsItsTitleAndCannotBeSavedAgain() {
        // Built by hand the way the history list sends a record, with from_list_page true and a
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .putExtra("list", new ArrayList<>(Arrays.asList(4, 2, 3)))
                .putExtra("data_title", "周一")
                .putExtra("max_int", 4).putExtra("min_int", 2).putExtra("average_float", "3.00")
                .putExtra("from_list_page", true);
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        assertEquals("周一", ((TextView) chart.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, chart.findViewById(R.id.save_btn).getVisibility());

        // The points run left to right in order, 4 (max) at the top, 2 (min) at the bottom.
        View chartView = chart.findViewById(R.id.chart);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // The explicit layout gives the view a real 200x100 size; without it getWidth and
        // getHeight are 0.
        chartView.layout(0, 0, 200, 100);
        chartView.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // Three points give two joining lines.
        assertEquals(2, drawn.getLinePaintHistoryCount());
        ShadowCanvas.CirclePaintHistoryEvent max = drawn.getDrawnCircle(0);
        ShadowCanvas.CirclePaintHistoryEvent min = drawn.getDrawnCircle(1);
        ShadowCanvas.CirclePaintHistoryEvent mid = drawn.getDrawnCircle(2);
        assertTrue(max.centerX < min.centerX && min.centerX < mid.centerX);
        assertTrue(max.centerY < mid.centerY && mid.centerY < min.centerY);
        // With padding p and usable height h, the values 4, 3 and 2 land at y = p, p+h/2 and p+h,
        // so the middle dot is the mean of the other two whatever the density.
        assertEquals((max.centerY + min.centerY) / 2, mid.centerY, 0.01f);
        // The hidden save button means nothing was written to storage.
        assertTrue(new SPUtil(chart, "actinograph").getData().isEmpty());
        chart.findViewById(R.id.back).performClick();
        assertTrue(chart.isFinishing());
    }
}
