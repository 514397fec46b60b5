/*
 * Forwards straight to ConvertActivity and finishes at once, so this screen never stays in the
 * back stack.
 */
package com.galvolix.videoconverter.activity;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

/**
 * The launcher, and the screen that finished conversions return to. It opens ConvertActivity's
 * plain launch, which opens the picker.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ConvertActivity.class));
        finish();
    }
}
