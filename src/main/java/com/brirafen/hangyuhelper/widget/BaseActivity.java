package com.brirafen.hangyuhelper.widget;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's screens; it adds nothing to AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
