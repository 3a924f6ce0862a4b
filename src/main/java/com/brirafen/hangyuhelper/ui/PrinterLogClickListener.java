package com.brirafen.hangyuhelper.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Click handler that holds the activity and seven buttons fixed at construction, and passes all of
 * them, plus the clicked view, to the activity.
 */
public final class PrinterLogClickListener implements View.OnClickListener {
    public final PrinterLogActivity activity;
    public final MaterialButton button1;

    public final MaterialButton button2;

    public final MaterialButton button3;

    public final MaterialButton button4;

    public final MaterialButton button5;

    public final MaterialButton button6;

    public final MaterialButton button7;

    public PrinterLogClickListener(PrinterLogActivity activity, MaterialButton button1, MaterialButton button2, MaterialButton button3, MaterialButton button4, MaterialButton button5, MaterialButton button6, MaterialButton button7) {
        this.activity = activity;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
    }

    @Override
    public final void onClick(View v) {
                // The button order here must match the parameter order of the activity method, or
                // the wrong buttons are handled.
                this.activity._lambda$setClick$5$PrinterLogActivity(this.button1,
                this.button2,
                this.button3,
                this.button4,
                this.button5,
                this.button6,
                this.button7,
                v);
    }
}
