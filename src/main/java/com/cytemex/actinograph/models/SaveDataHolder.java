/*
 * Plain record of one saved chart. ChartActivity builds it from its extras, and the history list
 * sends its values back as the same extras. Title is the only stored value with a setter; the
 * history's rename uses it.
 */
package com.cytemex.actinograph.models;

import java.util.ArrayList;

/**
 * One saved chart: its title, the numbers in the order they were entered, and their max, min and
 * average. checked and checkShow are the history list's edit-mode state.
 */
public class SaveDataHolder {
    private String title;
    private ArrayList<Integer> numbers;
    private int max_number;
    private int min_number;
    /**
     * Kept as the already formatted string, for example "5.00", so display and sharing repeat it
     * unchanged.
     */
    private String average_float;
    /**
     * This flag and checkShow start false, are not persisted state the constructor sets, and only
     * drive the edit-mode checkbox in the list rows.
     */
    private boolean checked;
    private boolean checkShow;

    public SaveDataHolder(String title, ArrayList<Integer> numbers, int max_number, int min_number,
                          String average_float) {
        this.title = title;
        // The list is stored by reference, not copied, and getNumbers returns that same object.
        this.numbers = numbers;
        this.max_number = max_number;
        this.min_number = min_number;
        this.average_float = average_float;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Integer> getNumbers() {
        return numbers;
    }

    public int getMax_number() {
        return max_number;
    }

    public int getMin_number() {
        return min_number;
    }

    public String getAverage_float() {
        return average_float;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCheckShow() {
        return checkShow;
    }

    public void setCheckShow(boolean checkShow) {
        this.checkShow = checkShow;
    }
}
