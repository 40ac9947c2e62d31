/*
 * Robolectric tests of the history screen, opened through the main screen's history button. Before
 * each test, two records are stored oldest first. The tests cover newest-first listing, the empty
 * case, chart opening, edit-mode ticking and deleting, and the row popup's play, share, rename and
 * delete. Assertions read storage back through SPUtil under the app's own "actinograph" name, so
 * they see what HistoryActivity wrote.
 */
package com.cytemex.actinograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytemex.actinograph.models.SaveDataHolder;
import com.cytemex.actinograph.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The history screen, opened from the main screen's entry, on records kept oldest first.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Uses the same preference name as the app, so records written here are the ones
     * HistoryActivity reads.
     */
    private final SPUtil spUtil = new SPUtil(RuntimeEnvironment.getApplication(), "actinograph");
    private HistoryActivity history;
    private ListView list;

    private static SaveDataHolder record(String title, Integer... numbers) {
        return new SaveDataHolder(title, new ArrayList<>(Arrays.asList(numbers)), 9, 1, "5.00");
    }

    /**
     * Storage order is older then newer; the screen is expected to show them reversed.
     */
    @Before
    public void saveTwoRecords() {
        spUtil.setData(new ArrayList<>(Arrays.asList(record("older", 1, 9), record("newer", 2, 8))));
    }

    private void open() {
        // Opens from a fresh main screen, so a reopen reloads whatever is stored at that moment.
        history = Screens.clickOpen(Screens.main(), R.id.history_btn, HistoryActivity.class);
        list = history.findViewById(R.id.item_list);
    }

    /**
     * Titles in storage order, which stays oldest first after edits.
     */
    private List<String> stored() {
        List<String> titles = new ArrayList<>();
        for (SaveDataHolder holder : spUtil.getData()) {
            titles.add(holder.getTitle());
        }
        return titles;
    }

    private void click(int id) {
        Screens.allowClick();
        history.findViewById(id).performClick();
        // Idling the main looper runs posted work, such as dialogs and list updates, before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapRow(int position) {
        Screens.allowClick();
        // Passes the row view, position and an id equal to the position, as a real tap on that row
        // would.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View dialogButton(int id) {
        // The AlertDialog wrapper's buttons live in the latest shown dialog's decor view.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    /**
     * Opens a row's popup through its "more" button, taps one item, and requires the popup to be
     * closed afterward.
     */
    private void menu(int row, int item) {
        list.getChildAt(row).findViewById(R.id.diandian_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Screens.allowClick();
        popup.getContentView().findViewById(item).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void opensNewestFirstOrSaysThereIsNone() {
        open();
        assertEquals(2, list.getChildCount());
        assertEquals("newer", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("older", ((TextView) list.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
        assertTrue(history.findViewById(R.id.edit_btn).isEnabled());

        // With empty storage, reopening shows the "暂无记录~" toast and disables the edit button.
        spUtil.setData(new ArrayList<SaveDataHolder>());
        open();
        assertEquals(0, list.getCount());
        assertEquals("暂无记录~", ShadowToast.getTextOfLatestToast());
        assertFalse(history.findViewById(R.id.edit_btn).isEnabled());
    }

    @Test
    public void interstitialIsLoadedOnlyWhileNotYetShownAndAnswersNoAd() throws Exception {
        // Reads the private field by reflection: it is set while setCpPoped is false and stays
        // null once it is true.
        Field cpAd = HistoryActivity.class.getDeclaredField("cpAd");
        cpAd.setAccessible(true);
        open();
        assertNotNull(cpAd.get(history));
        // Lets posted callbacks finish, then checks that a row tap still opens a chart.
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(0);
        Screens.opened(history, ChartActivity.class);

        spUtil.setCpPoped(true);
        open();
        assertNull(cpAd.get(history));
    }

    @Test
    public void tappingARowOpensItsChartAndAFastSecondOpenIsRefused() {
        open();
        tapRow(1);
        Intent chart = Screens.opened(history, ChartActivity.class);
        assertEquals(Arrays.asList(1, 9), chart.getSerializableExtra("list"));
        assertEquals("older", chart.getStringExtra("data_title"));
        assertEquals(9, chart.getIntExtra("max_int", 0));
        assertEquals(1, chart.getIntExtra("min_int", 0));
        assertEquals("5.00", chart.getStringExtra("average_float"));
        assertTrue(chart.getBooleanExtra("from_list_page", false));

        // A tap right after an open is refused with a toast, even though allowClick ran first.
        tapRow(0);
        assertNull(shadowOf(history).getNextStartedActivity());
        assertEquals("操作不要过快哦，请再试一次~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editTicksSelectsAllAndDeletesAfterConfirming() {
        open();
        click(R.id.edit_btn);
        View bottom = history.findViewById(R.id.bottom_linearLayout);
        View delete = history.findViewById(R.id.del_btn);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Back in edit mode only leaves edit mode; the screen does not finish.
        history.onBackPressed();
        assertEquals(View.GONE, bottom.getVisibility());
        assertFalse(history.isFinishing());

        click(R.id.edit_btn);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_check).getVisibility());
        // Tapping a row toggles its tick, and delete is enabled only while something is ticked;
        // the third tap ticks "newer" again.
        tapRow(0);
        assertTrue(delete.isEnabled());
        tapRow(0);
        assertFalse(delete.isEnabled());
        tapRow(0);
        click(R.id.del_btn);
        // The negative button cancels, leaving storage unchanged.
        dialogButton(R.id.btn_neg).performClick();
        assertEquals(Arrays.asList("older", "newer"), stored());

        click(R.id.del_btn);
        dialogButton(R.id.btn_pos).performClick();
        // Confirming removed the ticked "newer", leaving "older" in storage.
        assertEquals(Arrays.asList("older"), stored());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());

        // Select all switches its label to "取消全选". Deleting everything then shows the cleared
        // toast and disables edit.
        click(R.id.all_select_btn);
        assertEquals("取消全选", ((TextView) history.findViewById(R.id.all_select_btn)).getText().toString());
        click(R.id.del_btn);
        dialogButton(R.id.btn_pos).performClick();
        assertTrue(stored().isEmpty());
        assertEquals("历史记录已清空~", ShadowToast.getTextOfLatestToast());
        assertFalse(history.findViewById(R.id.edit_btn).isEnabled());
    }

    @Test
    public void rowMenuOpensTheChartAndSharesTheRecord() {
        open();
        // Row 0 is the newer record, so its chart carries 2 and 8.
        menu(0, R.id.more_play);
        Intent chart = Screens.opened(history, ChartActivity.class);
        assertEquals(Arrays.asList(2, 8), chart.getSerializableExtra("list"));
        assertTrue(chart.getBooleanExtra("from_list_page", false));

        menu(0, R.id.more_share);
        Intent send = Screens.chooser(history);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("结果查询"));
        // The shared text holds the title, the numbers joined as "2, 8", the max, the min and the
        // average.
        for (String part : new String[]{"newer", "2, 8", "9", "1", "5.00"}) {
            assertTrue(text, text.contains(part));
        }
    }

    @Test
    public void renameRefusesEmptyAndTakenNamesAndSavesANewOne() {
        open();
        // Row 1 is "older", which is first in storage, so its new name appears first in stored().
        menu(1, R.id.more_rename);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        name.setText("");
        ok.performClick();
        assertEquals("名称不可为空哦，请重试。", ShadowToast.getTextOfLatestToast());
        // A refused name keeps the dialog open and changes no record.
        assertTrue(dialog.isShowing());
        name.setText("newer");
        ok.performClick();
        assertEquals("名称：newer已存在，请换名重试。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("older", "newer"), stored());

        name.setText("renamed");
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("renamed", "newer"), stored());
    }

    @Test
    public void rowMenuDeleteRemovesOnlyThatRecord() {
        open();
        menu(0, R.id.more_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete confirmation hides the agreement and policy links.
        assertEquals(View.GONE, confirm.findViewById(R.id.links).getVisibility());
        dialogButton(R.id.btn_pos).performClick();
        assertEquals(Arrays.asList("older"), stored());
        assertEquals(1, list.getCount());
    }
}
