package com.pelbenix.messenger.activity;

public class MainActivity extends BaseActivity {
}
