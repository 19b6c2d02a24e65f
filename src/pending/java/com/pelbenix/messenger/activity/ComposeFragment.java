package com.pelbenix.messenger.activity;

import unnamed.BaseFragment;

public class ComposeFragment extends BaseFragment {
}
