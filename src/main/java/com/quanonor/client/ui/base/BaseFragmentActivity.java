package com.quanonor.client.ui.base;

import com.quanonor.client.ui.BaseFragmentUI;

public class BaseFragmentActivity extends BaseFragmentUI {
}
